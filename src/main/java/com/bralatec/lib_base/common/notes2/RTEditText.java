package com.bralatec.lib_base.common.notes2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.ParagraphStyle;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import com.bralatec.lib_base.bean.common.Tuple4;
import com.bralatec.lib_base.common.notes.TextViewUndoRedoExt;
import com.bralatec.lib_base.common.notes.span.SpanTextHelper;
import com.bralatec.lib_base.common.notes2.api.RTMediaFactory;
import com.bralatec.lib_base.common.notes2.api.RTMediaFactoryImpl;
import com.bralatec.lib_base.common.notes2.api.format.RTFormat;
import com.bralatec.lib_base.common.notes2.api.format.RTHtml;
import com.bralatec.lib_base.common.notes2.api.media.RTAudio;
import com.bralatec.lib_base.common.notes2.api.media.RTImage;
import com.bralatec.lib_base.common.notes2.api.media.RTMedia;
import com.bralatec.lib_base.common.notes2.api.media.RTVideo;
import com.bralatec.lib_base.common.notes2.converter.ConverterSpannedToHtml;
import com.bralatec.lib_base.common.notes2.effects.Effect;
import com.bralatec.lib_base.common.notes2.spans.RTImageSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * EditText whose text carries rich text spans: character styles, paragraph styles and images
 * (RTImageSpan). It reads and writes HTML, keeps an undo history, and reports selection, focus,
 * clicks and the back key to its RTEditTextListener (the RTManager).
 */
public class RTEditText extends AppCompatEditText {

    private RTEditTextListener mListener;
    private RTMediaFactory<RTImage, RTAudio, RTVideo> mMediaFactory;
    private boolean mUseRTFormatting = true;
    private boolean mDisableClick;
    private final TextViewUndoRedoExt mUndoRedo;
    private final List<Tuple4<Object, Integer, Integer, Integer>> mSpansTmp = new ArrayList<>();

    public RTEditText(Context context) {
        super(context);
        mUndoRedo = new TextViewUndoRedoExt(this, new TextViewUndoRedoExt.EditHistory());
    }

    public RTEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mUndoRedo = new TextViewUndoRedoExt(this, new TextViewUndoRedoExt.EditHistory());
    }

    public RTEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mUndoRedo = new TextViewUndoRedoExt(this, new TextViewUndoRedoExt.EditHistory());
    }

    /**
     * @param listener     receives the editor's events; may be null for a display-only editor
     * @param mediaFactory makes the images found in HTML
     */
    public void register(RTEditTextListener listener, RTMediaFactory<RTImage, RTAudio, RTVideo> mediaFactory) {
        mListener = listener;
        mMediaFactory = mediaFactory;
    }

    @NonNull
    @Override
    public Editable getText() {
        return super.getText();
    }

    public void unregister() {
        mListener = null;
        mMediaFactory = null;
    }

    public boolean usesRTFormatting() {
        return mUseRTFormatting;
    }

    public void setRichTextEditing(boolean useRTFormatting, String content) {
        setRichTextEditing(useRTFormatting, content, false, 0);
    }

    /**
     * Shows content, as HTML when useRTFormatting is set, else as plain text. With abstractOnly,
     * only its first maxLength characters are shown. The undo history starts afresh.
     */
    public void setRichTextEditing(boolean useRTFormatting, String content, boolean abstractOnly, int maxLength) {
        mUseRTFormatting = useRTFormatting;
        CharSequence text = content == null ? "" : content;
        if (useRTFormatting) {
            text = new RTHtml(RTFormat.HTML, text.toString()).convertTo(RTFormat.SPANNED, getMediaFactory()).getText();
        }
        if (abstractOnly && text.length() > maxLength) {
            text = text.subSequence(0, maxLength);
        }
        setText(text);
        for (RTImageSpan span : getText().getSpans(0, getText().length(), RTImageSpan.class)) {
            span.load(this);
        }
        mUndoRedo.getEditHistory().clear();
    }

    private RTMediaFactory<RTImage, RTAudio, RTVideo> getMediaFactory() {
        if (mMediaFactory == null) {
            mMediaFactory = new RTMediaFactoryImpl(getContext(), true);
        }
        return mMediaFactory;
    }

    /**
     * The text in format: HTML, or for any other format the plain text.
     */
    public String getText(RTFormat format) {
        return convert(getText(), format);
    }

    /**
     * As getText(format), limited to the first maxLength characters when abstractOnly is set.
     */
    public String getText(RTFormat format, boolean abstractOnly, int maxLength) {
        Editable text = getText();
        if (abstractOnly && text.length() > maxLength) {
            return convert((Spanned) text.subSequence(0, maxLength), format);
        }
        return convert(text, format);
    }

    private String convert(Spanned text, RTFormat format) {
        if (format instanceof RTFormat.Html && mUseRTFormatting) {
            // Zero-length spans (a style chosen at the cursor but never typed) would otherwise be
            // written around the text that follows them.
            SpannableStringBuilder copy = new SpannableStringBuilder(text);
            for (Object span : copy.getSpans(0, copy.length(), Object.class)) {
                if (copy.getSpanStart(span) == copy.getSpanEnd(span)) {
                    copy.removeSpan(span);
                }
            }
            return new ConverterSpannedToHtml().convert(copy, RTFormat.HTML).getText();
        }
        return text.toString();
    }

    /**
     * The media whose local path is id, one per occurrence in the text.
     */
    public List<RTMedia> findRichMedias(String id) {
        List<RTMedia> result = new ArrayList<>();
        for (RTMedia media : findRichMedias()) {
            if (id != null && id.equals(media.getFilePath(RTFormat.SPANNED))) {
                result.add(media);
            }
        }
        return result;
    }

    /**
     * The media that have a local file but no remote URL yet.
     */
    public List<RTMedia> findPendingUploadRichMedia() {
        List<RTMedia> result = new ArrayList<>();
        for (RTMedia media : findRichMedias()) {
            String remoteUrl = media.getRemoteUrl(RTFormat.SPANNED);
            String filePath = media.getFilePath(RTFormat.SPANNED);
            if ((remoteUrl == null || remoteUrl.isEmpty()) && filePath != null && !filePath.isEmpty()) {
                result.add(media);
            }
        }
        return result;
    }

    private List<RTMedia> findRichMedias() {
        Editable text = getText();
        List<RTMedia> result = new ArrayList<>();
        for (RTImageSpan span : text.getSpans(0, text.length(), RTImageSpan.class)) {
            result.add(span.getImage());
        }
        return result;
    }

    /**
     * Replaces the selection with image.
     */
    public void insertImage(RTImage image) {
        Editable text = getText();
        int start = Math.min(getSelectionStart(), getSelectionEnd());
        int end = Math.max(getSelectionStart(), getSelectionEnd());
        if (start < 0) {
            start = end = text.length();
        }
        text.replace(start, end, "\uFFFC");
        text.setSpan(new RTImageSpan(image), start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setSelection(start + 1);
    }

    /**
     * Applies effect to the selection as one undoable step.
     */
    public <V> void applyEffect(Effect<V> effect, V value) {
        List<Tuple4<Object, Integer, Integer, Integer>> before = snapshotSpans();
        effect.applyToSelection(this, value);
        mUndoRedo.getEditHistory().add(new TextViewUndoRedoExt.SpanAction(before, snapshotSpans()));
        onSelectionChanged(getSelectionStart(), getSelectionEnd());
    }

    private List<Tuple4<Object, Integer, Integer, Integer>> snapshotSpans() {
        return SpanTextHelper.retrieveSpans(mSpansTmp, getText(), Object.class, null,
                (selectedText, spanned, span) -> span instanceof CharacterStyle || span instanceof ParagraphStyle);
    }

    public boolean canUndo() {
        return mUndoRedo.getCanUndo();
    }

    public boolean canRedo() {
        return mUndoRedo.getCanRedo();
    }

    public void undo() {
        mUndoRedo.undo();
    }

    public void redo() {
        mUndoRedo.redo();
    }

    /**
     * With clicks disabled the editor ignores touches, so they reach its parent (as in a list
     * row).
     */
    public void setDisableClick(boolean disableClick) {
        mDisableClick = disableClick;
        setFocusable(!disableClick);
        setFocusableInTouchMode(!disableClick);
        setLongClickable(!disableClick);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDisableClick) {
            return false;
        }
        boolean handled = super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP && mListener != null) {
            mListener.onTouchUp(this);
        }
        return handled;
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (mListener != null) {
            mListener.onClick(this);
        }
        return handled;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && mListener != null && mListener.onEditorReceiveBackKey(this)) {
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Also called from the TextView constructor, before the listener can be set.
        if (mListener != null) {
            mListener.onSelectionChanged(this, selStart, selEnd);
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (mListener != null) {
            mListener.onFocusChanged(this, focused);
        }
    }
}
