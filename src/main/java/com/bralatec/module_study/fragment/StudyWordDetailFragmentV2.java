/*
 * Shows the full detail of one English word: phonetics, meaning, like status, phrases, example
 * sentences, similar words and cognates. `initView` copies the arguments into fields through
 * `ARouter` injection. If an entity came with the arguments, it draws it at once, then requests
 * fresh detail by id, text or the entity's id. Each result from `wordDetailNotifier` replaces
 * `word` and redraws every section through `showAllViews` and `showInfos`. A load error shows a
 * retry that reuses the `wordId`/`wordText` pair stored by `loadWordInfo`. Toggling the like state
 * posts the word on `"word_like_updated"`.
 */
package com.bralatec.module_study.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.kingja.loadsir.core.LoadService;
import com.bralatec.lib_base.base.BaseFragment;
import com.bralatec.lib_base.bean.study.EnglishWordEntity;
import com.bralatec.lib_base.bean.study.WordDetailEntity;
import com.bralatec.lib_base.bean.study.WordDetailPhraseChildEntity;
import com.bralatec.lib_base.bean.study.WordDetailRelWordChildEntity;
import com.bralatec.lib_base.bean.study.WordDetailRelWordRelEntity;
import com.bralatec.lib_base.bean.study.WordDetailSentenceChildEntity;
import com.bralatec.lib_base.bean.study.WordDetailSynoChildEntity;
import com.bralatec.lib_base.bean.study.WordDetailSynoHwdsEntity;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.util.OnSingleClickListener;
import com.bralatec.lib_common.utils.CommonToastHelper;
import com.bralatec.lib_common.utils.EnglishWordUiHelper;
import com.bralatec.lib_common.utils.EnglishWordVoiceHelper;
import com.bralatec.lib_common.utils.LoadSirHelper;
import com.bralatec.module_study.R;
import com.bralatec.module_study.adapter.StudyWordDetailLikeAdapter;
import com.bralatec.module_study.adapter.StudyWordDetailRelativeAdapter;
import com.bralatec.module_study.adapter.StudyWordDetailSentenceAdapter;
import com.bralatec.module_study.databinding.StudyFragmentWordDetailV2Binding;
import com.bralatec.module_study.vm.EnglishWordActionViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 单词详情 方式2
 */
public class StudyWordDetailFragmentV2 extends BaseFragment<StudyFragmentWordDetailV2Binding, EnglishWordActionViewModel> {

    /**
     * These argument keys must match the ones written in `newInstance` and read by the injector.
     * `initView` tries `wordId` before `wordText`.
     */
    @Autowired(name = "word_id")
    String wordId;
    @Autowired(name = "word_text")
    String wordText;
    @Autowired(name = "word_entity")
    EnglishWordEntity word;

    @Autowired(name = "show_finish")
    boolean showFinishButton;

    private LoadService loadService;
    /**
     * Taken again from `word` on each `showInfos` call, so it always matches the entity currently
     * shown.
     */
    private WordDetailEntity wordDetail;

    public static StudyWordDetailFragmentV2 newInstance(EnglishWordEntity word, String wordId, String wordName, boolean showFinishButton) {
        Bundle arguments = new Bundle();
        arguments.putBoolean("show_finish", showFinishButton);
        arguments.putSerializable("word_entity", word);
        arguments.putString("word_id", wordId);
        arguments.putString("word_text", wordName);
        StudyWordDetailFragmentV2 fragment = new StudyWordDetailFragmentV2();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.study_fragment_word_detail_v2;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must run before any `@Autowired` field is read below.
        ARouter.getInstance().inject(this);

        // Created before `showInfos` can run, because `showInfos` calls
        // `loadService.showSuccess()`.
        loadService = LoadSirHelper.inject(binding.loadSirView);

        initListener();

        // A word passed in is drawn at once while fresh detail loads. Without one, the sections
        // are made `INVISIBLE`, which keeps their layout space.
        if (word != null) {
            showAllViews();
            showInfos();
        } else {
            hideAllViews();
        }

        // Lookup order is id, then text, then the passed entity's id. For example, an empty id
        // with text `"apple"` calls `loadWordInfo("", "apple")`. If all three are missing, nothing
        // is requested and the sections stay hidden.
        if (!TextUtils.isEmpty(wordId)) {
            loadWordInfo(wordId, "");
        } else if (!TextUtils.isEmpty(wordText)) {
            loadWordInfo("", wordText);
        } else {
            EnglishWordEntity word = this.word;
            if (word != null) {
                loadWordInfo(word.getId(), "");
            }
        }
    }

    /**
     * The id and text used are kept in the fields so the error retry in initViewObservable can reuse them.
     */
    private void loadWordInfo(String wordId, String wordText) {
        // The key not used is stored as `""`, so a retry sends exactly the same pair as the first
        // request.
        this.wordId = wordId;
        this.wordText = wordText;
        viewModel.getEnglishWordDetail(wordId, wordText);
    }

    private void hideAllViews() {
        binding.llLike.setVisibility(View.INVISIBLE);
        binding.studyLinBaseInfo.setVisibility(View.INVISIBLE);
        binding.clRelativeWord.setVisibility(View.INVISIBLE);
        binding.clSentence.setVisibility(View.INVISIBLE);
        binding.clLikelyWord.setVisibility(View.INVISIBLE);
        binding.clCognate.setVisibility(View.INVISIBLE);
        binding.llBottom.setVisibility(View.INVISIBLE);
    }

    /**
     * Makes every section visible. `showInfos` runs after this and sets empty sections to `GONE`,
     * so calling the two in the other order would reveal empty sections.
     */
    void showAllViews() {
        binding.llLike.setVisibility(View.VISIBLE);
        binding.studyLinBaseInfo.setVisibility(View.VISIBLE);
        binding.clRelativeWord.setVisibility(View.VISIBLE);
        binding.clSentence.setVisibility(View.VISIBLE);
        binding.clLikelyWord.setVisibility(View.VISIBLE);
        binding.clCognate.setVisibility(View.VISIBLE);
        binding.llBottom.setVisibility(View.VISIBLE);
    }

    private void showInfos() {
        loadService.showSuccess();

        wordDetail = word.getContent().getWord().getContent();

        EnglishWordUiHelper.populateWordFields(word, binding.studyTvWord, binding.studyTvPhoneticUs, binding.studyTvPhoneticEn, binding.studyTvMeans, binding.studyIvVoiceUs, binding.studyIvVoiceEn);
        EnglishWordUiHelper.updateWordLikeStatus(word, binding.studyIvLike, binding.tvLike);
        binding.studyTvLvl.setText(word.getBookId());

        // Each section below follows one rule: it stays visible only when its list is non-null and
        // non-empty, and otherwise becomes `GONE`.
        boolean needShowRelative = false;
        if (wordDetail.getPhrase() != null && wordDetail.getPhrase().getPhrases() != null) {
            binding.studyRvRelativeWord.setLayoutManager(new LinearLayoutManager(getContext()));
            List<WordDetailPhraseChildEntity> phraseList = wordDetail.getPhrase().getPhrases();
            if (!phraseList.isEmpty()) {
                needShowRelative = true;
                binding.studyRvRelativeWord.setAdapter(new StudyWordDetailRelativeAdapter(R.layout.study_adapter_word_detail_relative_word, phraseList));
            }

        }
        binding.clRelativeWord.setVisibility(needShowRelative ? View.VISIBLE : View.GONE);

        boolean needShowSentence = false;
        if (wordDetail.getSentence() != null && wordDetail.getSentence().getSentences() != null) {
            binding.studyRvSentence.setLayoutManager(new LinearLayoutManager(getContext()));
            List<WordDetailSentenceChildEntity> sentences = wordDetail.getSentence().getSentences();
            if (!sentences.isEmpty()) {
                needShowSentence = true;
                binding.studyRvSentence.setAdapter(new StudyWordDetailSentenceAdapter(R.layout.study_adapter_word_detail_sentence, sentences, word));
            }
        }
        binding.clSentence.setVisibility(needShowSentence ? View.VISIBLE : View.GONE);

        // 形近词、同义词、近义词
        boolean showSimilar = false;
        // Flattens the synonym groups into rows, one per head word, each carrying its group's
        // translation. A group with translation `"x"` and head words `[a, b]` yields rows `(a, x)`
        // and `(b, x)`.
        if (null != wordDetail.getSyno() && wordDetail.getSyno().getSynos() != null) {
            List<WordDetailRelWordChildEntity> similarWords = new ArrayList<>();
            for (WordDetailSynoChildEntity entity : wordDetail.getSyno().getSynos()) {
                List<WordDetailSynoHwdsEntity> hwds = entity.getHwds();
                for (WordDetailSynoHwdsEntity hwd : hwds) {
                    WordDetailRelWordChildEntity relWordEntity = new WordDetailRelWordChildEntity();
                    relWordEntity.setHwd(hwd.getW());
                    relWordEntity.setTran(entity.getTran());
                    similarWords.add(relWordEntity);
                }
            }
            if (!similarWords.isEmpty()) {
                binding.studyRvLikelyWord.setLayoutManager(new LinearLayoutManager(getContext()));
                binding.studyRvLikelyWord.setAdapter(new StudyWordDetailLikeAdapter(R.layout.study_adapter_word_detail_like, similarWords));
                showSimilar = true;
            }
        }
        binding.clLikelyWord.setVisibility(showSimilar ? View.VISIBLE : View.GONE);

        // 同根词
        boolean showRel = false;
        // Joins the word lists of every cognate group in order, so groups `[a]` and `[b, c]` give
        // `[a, b, c]` in one list.
        if (null != wordDetail.getRelWord() && (wordDetail.getRelWord().getRels() != null)) {
            List<WordDetailRelWordChildEntity> relWords = new ArrayList<>();
            for (WordDetailRelWordRelEntity rel : wordDetail.getRelWord().getRels()) {
                List<WordDetailRelWordChildEntity> words = rel.getWords();
                relWords.addAll(words);
            }
            if (!relWords.isEmpty()) {
                binding.studyRvCognate.setLayoutManager(new LinearLayoutManager(getContext()));
                binding.studyRvCognate.setAdapter(new StudyWordDetailLikeAdapter(R.layout.study_adapter_word_detail_like, relWords));
                showRel = true;
            }
        }
        binding.clCognate.setVisibility(showRel ? View.VISIBLE : View.GONE);

        // Hidden unless `"show_finish"` was `true`. The confirm button finishes the host activity.
        if (showFinishButton) {
            binding.studyTvConfirm.setVisibility(View.VISIBLE);
        } else {
            binding.studyTvConfirm.setVisibility(View.GONE);
        }
    }

    /**
     * 收藏或取消收藏这个单词
     */
    private void markLikeOrUnlikeWord() {
        // There is nothing to toggle until a word entity exists, either passed in or loaded.
        if (word == null) {
            return;
        }

        ViewModelProviders.of(this).get(EnglishWordActionViewModel.class).markLikeOrUnlikeAWord(word, new NetCallback<String>() {
            @Override
            public void onSuccess(String wordId) {
                // The response can arrive after the view is gone, so the UI is touched only while
                // it is active and `binding` exists.
                if (!isUiActive()) {
                    return;
                }

                if (binding != null) {
                    // Redraws the like icon and text from `word`, then broadcasts that entity to
                    // other screens.
                    EnglishWordUiHelper.updateWordLikeStatus(word, binding.studyIvLike, binding.tvLike);
                    LiveEventBus.get("word_like_updated").post(word);
                }
            }
        });
    }

    private void initListener() {
        binding.llLike.setOnClickListener(new OnSingleClickListener(v -> markLikeOrUnlikeWord(), 1000));

        // Plays the `"US"` or `"UK"` pronunciation of the current `word`, passing the tapped icon
        // along.
        binding.studyIvVoiceUs.setOnClickListener(new OnSingleClickListener(v -> EnglishWordVoiceHelper.playVoice(word, "US", binding.studyIvVoiceUs), 1000));

        binding.studyIvVoiceEn.setOnClickListener(new OnSingleClickListener(v -> EnglishWordVoiceHelper.playVoice(word, "UK", binding.studyIvVoiceEn), 1000));

        binding.studyTvConfirm.setOnClickListener(new OnSingleClickListener(v -> {
            // `getActivity()` is null once the fragment is detached.
            if (getActivity() == null) {
                return;
            }
            getActivity().finish();
        }, 1000));
    }

    @Override
    public void initViewObservable() {
        // Each loaded entity replaces `word`, so liking, voice playback and retries all act on the
        // latest data.
        viewModel.wordDetailNotifier.observe(this, englishWordEntity -> {
            loadService.showSuccess();
            word = englishWordEntity;
            showAllViews();
            showInfos();
        });

        // The retry uses the wordId and wordText fields stored by loadWordInfo.
        viewModel.wordDetailErrorNotifier.observe(this, message -> LoadSirHelper.showError(loadService, v -> {
            // Uses the fields rather than captured values, so the retry repeats the last request
            // made by `loadWordInfo`.
            viewModel.getEnglishWordDetail(wordId, wordText);
            CommonToastHelper.showReloading();
        }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops playback when the fragment leaves the foreground.
        EnglishWordVoiceHelper.stopPlayVoice();
    }
}
