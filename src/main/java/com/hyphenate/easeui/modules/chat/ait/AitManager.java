/*
 * Watches an input field's edits to track @-mentions and to react to certain inputs. The three
 * TextWatcher callbacks record each edit's start and lengths. afterTextChanged then hands them to
 * doAfterTextChanged, which updates curPos and shifts the mention ranges kept per account in
 * AitContactsModel. Typing a lone "@" asks a listener to open a picker; its result returns through
 * handleAitPickResult and is written into the text by the text listener. Deleting the last
 * character of an intact mention asks the text listener to delete the mention. Pasted image paths
 * are swapped for fixed text and reported. ignoreTextChange stops the watcher from reprocessing
 * edits this class makes itself.
 */
package com.hyphenate.easeui.modules.chat.ait;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;

import com.blankj.utilcode.util.Utils;
import com.hyphenate.easeui.modules.chat.ait.AitBlock.AitSegment;
import com.bralatec.lib_base.util.FixedNetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AitManager implements TextWatcher {

    /**
     * This flag is fixed at true. With it set, positions passed to build are moved back by one and
     * inserted mentions include "@".
     */
    public static final boolean USE_AIT_MANAGER = true;

    /**
     * Keeps one AitBlock per account, so repeated mentions of the same person become extra
     * segments of one block. Iteration follows HashMap order, which is unspecified. The lists
     * returned therefore have no defined order, and lookups that stop at a first match depend on
     * that order.
     */
    static class AitContactsModel {

        private Map<String, AitBlock> aitBlocks = new HashMap<>();

        public void reset() {
            aitBlocks.clear();
        }

        /**
         * An existing block keeps its original name and type. Only a new segment is added, sized
         * from that stored name.
         */
        public void addAitMember(String account, String name, int aitType, int startIndex) {
            AitBlock aitBlock = aitBlocks.get(account);
            if (aitBlock == null) {
                aitBlock = new AitBlock(account, name, aitType);
                aitBlocks.put(account, aitBlock);
            }
            aitBlock.addSegment(startIndex);
        }

        public List<String> getAitTeamMemberIds() {
            List<String> ids = new ArrayList<>();
            Set<String> keys = aitBlocks.keySet();
            Iterator<String> it = keys.iterator();
            while (it.hasNext()) {
                String key = it.next();
                AitBlock block = aitBlocks.get(key);
                if (block.aitType == AitContactType.TEAM_MEMBER && block.valid()) {
                    ids.add(key);
                }
            }
            return ids;
        }

        public List<AitBlock> getAitTeamMembers() {
            List<AitBlock> result = new ArrayList<>();
            Set<String> keys = aitBlocks.keySet();
            Iterator<String> it = keys.iterator();
            while (it.hasNext()) {
                String key = it.next();
                AitBlock block = aitBlocks.get(key);
                if (block.aitType == AitContactType.TEAM_MEMBER && block.valid()) {
                    result.add(block);
                }
            }
            return result;
        }

        public AitBlock getAitBlock(String account) {
            return aitBlocks.get(account);
        }

        /**
         * 获取文本中最靠前的被@的机器人
         */
        public String getFirstAitRobot() {
            // Among valid robot blocks, picks the one whose earliest intact segment starts lowest,
            // and returns null when there is none. On a tie, the block met first is kept.
            String result = null;
            Set<String> keys = aitBlocks.keySet();
            Iterator<String> it = keys.iterator();
            int startPos = -1;
            while (it.hasNext()) {
                String key = it.next();
                AitBlock block = aitBlocks.get(key);
                if (!block.valid()) {
                    continue;
                }
                if (block.aitType != AitContactType.ROBOT) {
                    continue;
                }
                int pos = block.getFirstSegmentStart();
                if (pos == -1) {
                    continue;
                }
                if (startPos == -1) {
                    startPos = pos;
                    result = key;
                } else if (pos < startPos) {
                    startPos = pos;
                    result = key;
                }
            }
            return result;
        }

        /**
         * 两个数都代表尾下标
         */
        public AitSegment findAitSegmentByEndPos(int pos) {
            // pos is an exclusive end: a segment ending at index 7 matches pos 8. Broken segments
            // never match.
            Set<String> keys = aitBlocks.keySet();
            Iterator<String> it = keys.iterator();
            while (it.hasNext()) {
                String account = it.next();
                AitSegment seg = aitBlocks.get(account).findLastSegmentByEnd(pos);
                if (null != seg) {
                    return seg;
                }
            }
            return null;
        }

        /**
         * Shifts every block for the insertion and drops blocks left with no intact segment. The
         * removal goes through the iterator so it is legal during the loop.
         */
        public void onInsertText(int cursor, String textToInsert) {
            Set<String> keys = aitBlocks.keySet();
            Iterator<String> it = keys.iterator();
            while (it.hasNext()) {
                String account = it.next();
                AitBlock model = aitBlocks.get(account);
                model.moveRight(cursor, textToInsert);
                if (!model.valid()) {
                    it.remove();
                }
            }
        }

        /**
         * Works like onInsertText, but for a deletion; cursor is the exclusive end of the removed
         * range.
         */
        public void onDeleteText(int cursor, int offset) {
            Set<String> keys = aitBlocks.keySet();
            Iterator<String> it = keys.iterator();
            while (it.hasNext()) {
                String account = it.next();
                AitBlock model = aitBlocks.get(account);
                model.moveLeft(cursor, offset);
                if (!model.valid()) {
                    it.remove();
                }
            }
        }
    }

    /**
     * Input for buildV2. Its text may carry the leading "@", which is stripped because AitBlock
     * adds its own.
     */
    public static class BuildAitMemberV2 {
        // 用户账号
        public String id;
        // 展示文本
        public String text;
        // @开始的下标
        public int start;

        public BuildAitMemberV2(String id, String text, int start) {
            this.id = id;
            this.text = text;
            this.start = start;
        }

        /**
         * Strips one leading "@" only when more text follows it, so "@" alone, a single character
         * and null come back unchanged.
         */
        static String extractPureName(String name) {
            if (name != null && name.length() > 1) {
                if (name.charAt(0) == '@') {
                    name = name.substring(1);
                }
            }

            return name;
        }
    }

    public static class BuildAitMember {
        // 用户账号
        public String id;
        // 展示文本
        public String text;
        // @开始的下标
        public int start;

        public BuildAitMember(String id, String text, int start) {
            this.id = id;
            this.text = text;
            this.start = start;
        }
    }

    public interface AitTextChangeListener {
        void onTextAdd(String text, int start, int length);

        void onTextDelete(int start, int length);
    }

    public interface OnAtLaunchListener {
        void onLaunchPickAitUser();
    }

    private boolean ignoreTextChange = false;

    /**
     * Has two alternatives: a bracketed http, https or /storage reference, or a bare /storage path
     * ending in jpg, jpeg, png or gif. The lazy quantifiers stop at the first closing bracket or
     * extension.
     */
    Pattern patterns = Pattern.compile(
            "(\\[(https?|/storage).+?\\])|" //markdown image url
                    + "(/storage/.+?\\.(jpg|jpeg|png|gif))" //normal image path
    );

    private AitTextChangeListener textListener;

    private OnAtLaunchListener onAtLaunchListener;

    /**
     * Restores mentions for text already in the field. Each start is moved back by one before use.
     * curPos is then set to the text length, as if the cursor sits at the end.
     */
    public void build(String content, List<BuildAitMember> members) {
        for (BuildAitMember member : members) {
            int start = member.start - (USE_AIT_MANAGER ? 1 : 0);
            aitContactsModel.addAitMember(member.id, member.text, AitContactType.TEAM_MEMBER, start);
        }
        curPos = content.length();
    }

    /**
     * that you can pass the whole text with @ included
     */
    public void buildV2(String content, List<BuildAitMemberV2> members) {
        // Uses start unchanged and strips a leading "@" from the name, because the block prefixes
        // its own.
        for (BuildAitMemberV2 member : members) {
            int start = member.start;

            String logicName = BuildAitMemberV2.extractPureName(member.text);
            aitContactsModel.addAitMember(member.id, logicName, AitContactType.TEAM_MEMBER, start);
        }
        curPos = content.length();
    }

    public void noteAppendRawAit() {
        // Shifts stored ranges as though "@" had been typed at curPos, then advances curPos past
        // it. The field's text is not touched here.
        aitContactsModel.onInsertText(curPos++, "@");
    }

    public void setTextChangeListener(AitTextChangeListener listener) {
        this.textListener = listener;
    }

    public void setOnAtLaunchListener(OnAtLaunchListener listener) {
        this.onAtLaunchListener = listener;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void handleAitPickResult(String id, String aitName, boolean top) {
        insertAitMemberInner(id, aitName, AitContactType.TEAM_MEMBER, curPos, top);
    }

    public void handleAitPickResult(String id, String aitName) {
        insertAitMemberInner(id, aitName, AitContactType.TEAM_MEMBER, curPos, false);
    }

    public List<AitBlock> getAitMembers() {
        return aitContactsModel.getAitTeamMembers();
    }


    public List<String> getAitMemberIds() {
        return aitContactsModel.getAitTeamMemberIds();
    }


    /**
     * Clears every mention and sets the insertion point back to 0, for an emptied field.
     */
    public void reset() {
        aitContactsModel.reset();
        ignoreTextChange = false;
        curPos = 0;
    }

    // model
    private AitContactsModel aitContactsModel = new AitContactsModel();

    private void insertAitMemberInner(String id, String aitName, int aitType, int editTextPos, boolean top) {
        String tobeInsert = aitName + " ";
        String ait = USE_AIT_MANAGER ? ("@" + tobeInsert) : tobeInsert;

        // without "@" in the inserted text, the one already typed is part of the segment
        if (!top) {
            ait = tobeInsert;
        }

        if (textListener != null) {
            ignoreTextChange = true;
            textListener.onTextAdd(ait, editTextPos, ait.length()); // 修改界面
            ignoreTextChange = false;
        }

        aitContactsModel.onInsertText(editTextPos, ait); // 修改数据模型
        int startIndex = 0;
        if (top) {
            startIndex = editTextPos;
        } else {
            startIndex = USE_AIT_MANAGER ? editTextPos - 1 : editTextPos;
        }

        aitContactsModel.addAitMember(id, tobeInsert, aitType, startIndex);
    }

    /**
     * Acts only on a single-character deletion that removed the last character of an intact
     * mention; editTextPos is that deletion's exclusive end. ll runs from the mention's start to
     * editTextPos, in model positions that still count the removed character. Example: for a range
     * 3 to 7, deleting index 7 gives editTextPos 8 and ll 5. onDeleteText(8, 5) then removes the
     * range and shifts later ones left by 5. Returns false when no mention matches, so the caller
     * shifts ranges normally.
     */
    private boolean deleteSegment(int editTextPos, int length) {
        if (length != 1) {
            return false;
        }
        // find ait block
        AitSegment segment = aitContactsModel.findAitSegmentByEndPos(editTextPos);
        if (segment != null) {
            int ll = editTextPos - segment.start;

            if (textListener != null) {
                ignoreTextChange = true;
                textListener.onTextDelete(segment.start, ll);
                ignoreTextChange = false;
            }

            aitContactsModel.onDeleteText(editTextPos, ll);

            return true;
        }

        return false;
    }

    /**
     * lengthToReplace is the removed count for a deletion and the inserted count otherwise. curPos
     * is updated before the ignore check, so edits made by this class still move it.
     */
    private void doAfterTextChanged(Editable s, int editTextStart, int lengthToReplace, boolean delete) {

        curPos = delete ? editTextStart : editTextStart + lengthToReplace;
        if (ignoreTextChange) {
            return;
        }

        if (delete) {
            // This is the exclusive end of the removed range, the cursor form that moveLeft
            // expects.
            int editTextPos = editTextStart + lengthToReplace;
            if (deleteSegment(editTextPos, lengthToReplace)) {
                return;
            }
            aitContactsModel.onDeleteText(editTextPos, lengthToReplace);
        } else {
            if (lengthToReplace > 0) {
                // Skips the read when the reported edit range reaches past the current text.
                if (s.length() >= (editTextStart + lengthToReplace)) {
                    CharSequence _subTo = s.subSequence(editTextStart, editTextStart + lengthToReplace);
                    if (_subTo == null) {
                        return;
                    }

                    // Only an insert of exactly "@" opens the picker. Processing then continues,
                    // so model ranges still shift for that character.
                    if (_subTo.toString().equals("@")) {
                        if (onAtLaunchListener != null) {
                            onAtLaunchListener.onLaunchPickAitUser();
                        }
                    }

                    String imageUrl = handleCustomImage(_subTo.toString(), false);
                    if (imageUrl != null) {
                        // The whole inserted text is replaced with the six characters "[null]"
                        // while ignoreTextChange blocks the nested watcher calls. Ranges are then
                        // shifted once for those six characters.
                        ignoreTextChange = true;
                        onCustomImageInput(imageUrl);
                        //delete raw
                        s.delete(editTextStart, editTextStart + lengthToReplace);
                        s.insert(editTextStart, "[null]");
                        ignoreTextChange = false;
                        aitContactsModel.onInsertText(editTextStart, "[null]");
                        return;
                    }

                    aitContactsModel.onInsertText(editTextStart, _subTo.toString());
                }
            }
        }
    }

    private OnCustomImageInputListener onCustomImageInputListener;

    private void onCustomImageInput(String path) {
        if (onCustomImageInputListener != null) {
            onCustomImageInputListener.onCustomImageInput(path);
        }
    }

    public void setOnCustomImageInputListener(OnCustomImageInputListener onCustomImageInputListener) {
        this.onCustomImageInputListener = onCustomImageInputListener;
    }

    /**
     * Tests only inputs of 15 or more characters, takes the first pattern match anywhere in them
     * and strips enclosing brackets. http and https references are returned. /storage paths are
     * returned too, unless insertText is set and read-storage permission is granted.
     * doAfterTextChanged passes insertText false, so every match it gets is returned. Example:
     * "[/storage/a.jpg]" (16 chars) returns "/storage/a.jpg".
     */
    private String handleCustomImage(String subTo, boolean insertText) {
        // like: [/storage/emulated/0/Pictures/Screenshots/S90325-125438.jpg], [/storage/emulated/0/Pictures/1576509287.jpg]

        String mathced = null;

        if (subTo != null && subTo.length() >= 15) {
            Matcher matcher = patterns.matcher(subTo);

            if (matcher.find()) {
                mathced = matcher.group();
            }

            if (mathced != null) {
                if (mathced.startsWith("[") && mathced.endsWith("]")) {
                    mathced = mathced.substring(1, mathced.length() - 1);
                }

                if (mathced.startsWith("http")) {
                    return mathced;
                } else {

                    if (mathced.startsWith("/storage")) {

                        if (insertText && FixedNetworkUtils.isPermissionGranted(Utils.getApp(), "android.permission.READ_EXTERNAL_STORAGE")) {
                            return null;
                        }

                        return mathced;
                    }
                }

            }
        }

        return null;
    }

    /**
     * Set by the watcher callbacks for the edit in progress and read in afterTextChanged.
     */
    private boolean delete;
    private int editTextStart;
    private int editTextCount;
    private int editTextBefore;
    /**
     * The position where the next picked mention goes.
     */
    private int curPos;

    /**
     * Flags a deletion only when the text shrinks; replacements of equal or greater length count
     * as insertions.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // 在s中从start开始的count个字符即将被长度为after的文字所替换
        delete = count > after;
    }

    /**
     * before is the number of characters removed at start, and count the number inserted there.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        editTextStart = start;
        editTextCount = count;
        editTextBefore = before;
    }

    @Override
    public void afterTextChanged(Editable s) {
        doAfterTextChanged(s, editTextStart, delete ? editTextBefore : editTextCount, delete);
    }

    public interface AitContactType {
        int ROBOT = 1;       // 机器人
        int TEAM_MEMBER = 2; // 群成员
    }

    public interface OnCustomImageInputListener {
        void onCustomImageInput(String url);
    }
}
