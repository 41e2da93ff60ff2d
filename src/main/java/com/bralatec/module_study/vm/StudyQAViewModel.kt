/*
 * Routes study-target and assistant Q&A requests through the tag-keyed observe/request mechanism
 * inherited from BasePagedViewModel. Most assistant methods follow the same path: build a scene
 * tag, optionally wrap the observer with AutoRemoveObserver, drop any observers already on that
 * tag, register the new one, and then hand the matching `model` observable to the base request
 * method under the same tag. Study-target courses are delegated to a SimpleStudyGuideViewModel
 * obtained through getViewModelInstanceInternal, and onCleared tears that instance down. Search
 * tags are derived from the keyword's hashCode, and pending searches are cancelled by tag prefix.
 * The companion object hands out and removes shared instances through vita.
 */
package com.bralatec.module_study.vm

import android.app.Application
import android.content.Context

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

import com.bralatec.lib_base.base.AppViewModelFactory
import com.bralatec.lib_base.base.AutoRemoveObserver
import com.bralatec.lib_base.base.BaseViewModel
import com.bralatec.lib_base.bean.common.Tuple4
import com.bralatec.lib_base.bean.common.Tuple5
import com.bralatec.lib_base.bean.qa.AssistantCandidateQuestionsEntity
import com.bralatec.lib_base.bean.qa.AssistantConversationStarterEntity
import com.bralatec.lib_base.bean.qa.AssistantInputAnswerEntity
import com.bralatec.lib_base.bean.qa.AssistantQuestionAnswerEntity
import com.bralatec.lib_base.bean.qa.AssistantRepoStarterEntity
import com.bralatec.lib_base.bean.qa.StudyGuideQAEntity
import com.bralatec.lib_base.bean.search.SearchSuggestionEntryEntity
import com.bralatec.lib_base.bean.study.StudyTargetEntity
import com.bralatec.lib_base.bean.study.TargetStudyPlanEntity
import com.bralatec.lib_base.bean.user.UserProfileWrapperEntity
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.vm.ArgsWrapper
import com.bralatec.lib_base.vm.BasePagedViewModel
import com.bralatec.lib_base.vm.PagedArgsWrapperExt
import com.bralatec.module_video.vm.global.VitaOwner
import com.bralatec.module_video.vm.global.startVita
import com.bralatec.module_video.vm.global.vita
import com.bralatec.module_video.vm.global.vitaIsInitialized

import io.reactivex.rxjava3.core.Observable

import kotlin.jvm.JvmStatic

class StudyQAViewModel : BasePagedViewModel {

    /**
     * Result channel for loadStudyQAData. Each tag below names one channel, and both observers and
     * requests are matched by it.
     */
    private val tagQA = "tag_QA"

    /**
     * Fixed tags shared by every call to the same loader, so a new call replaces the previous
     * observer on that channel.
     */
    private val tagAssistantStarter = "tag_assistant_starter"
    private val tagAssistantRecommendedQuestionCategory = "tag_assistant_recommended_q_category"
    private val tagAssistantRepoStarter = "tag_assistant_repo_starter"
    private val tagGptRepoStarter = "tag_gpt_repo_starter"


    /**
     * The %s is filled in by extractAssistantInputQuestionAnswerTag with either a timestamp or a
     * hash of the input text.
     */
    private val tagLoadInputAssistantAnswer = "tag_a_answer_input_%s"
    /**
     * The %s is filled in by extractAssistantCandidateQuestionAnswerTag with either a timestamp or
     * a hash of the question id.
     */
    private val tagLoadCandidateAssistantAnswer = "tag_a_answer_%s"

    /**
     * Channel used by both observeAllStudyTargets and loadAllStudyTargets.
     */
    private val tagAllStudyTargets = "tagAllStudyTargets"

    /**
     * Cache of sub-ViewModels keyed by the class simple name. It is filled only when no
     * ViewModelStore was supplied, and it is emptied in onCleared after each BaseViewModel entry
     * gets onDestroy.
     */
    private val viewModels: MutableMap<String, ViewModel> = HashMap()

    /**
     * When set, sub-ViewModels come from this store instead of the local map, and onCleared clears
     * the store.
     */
    private var viewModelStore: ViewModelStore? = null

    constructor() : super()
    /**
     * Supplying a store makes sub-ViewModels resolve through ViewModelProvider, so they live in
     * that store.
     */
    constructor(store: ViewModelStore) : this() {
        this.viewModelStore = store
    }

    /**
     * Without a store, the instance is created reflectively, which needs a public no-arg
     * constructor. Any reflection failure is printed and rethrown as IllegalArgumentException.
     * With a store, ViewModelProvider plus AppViewModelFactory returns the instance already held
     * for that class, or creates and stores one.
     */
    private fun <T : ViewModel> getViewModelInstance(
        viewModelStore: ViewModelStore?,
        modelClass: Class<T>
    ): T {
        val viewModel: ViewModel = if (viewModelStore == null) {
            try {
                modelClass.newInstance()
            } catch (e: Exception) {
                e.printStackTrace()
                throw IllegalArgumentException("Can not newInstance for $modelClass")
            }
        } else {
            ViewModelProvider(
                viewModelStore, AppViewModelFactory.getInstance()
            ).get(modelClass)
        }
        return viewModel as T
    }

    /**
     * Checks the local cache before creating anything. Store-backed instances are not put in the
     * map because ViewModelProvider already returns the same instance from the store on later
     * calls.
     */
    private fun <T : ViewModel> getViewModelInstanceInternal(
        viewModelStore: ViewModelStore?,
        modelClass: Class<T>
    ): T {
        //需要被适配并缓存的ViewModel
        var viewModel: ViewModel? = viewModels[modelClass.simpleName]

        if (viewModel != null) {
            return viewModel as T
        }

        viewModel = getViewModelInstance(viewModelStore, modelClass);

        if (viewModel != null && viewModelStore == null) {
            viewModels[modelClass.simpleName] = viewModel;
        }

        return viewModel as T;
    }

    /**
     * Registers the observer on the delegate before triggering the load, so the emitted result has
     * a listener. The `false` passed to getOrLoadAllUserTargetsAndFirstCourses goes to the
     * delegate unchanged.
     */
    fun loadFirstStudyTargetCourses(owner: LifecycleOwner, observer: Observer<Tuple5<String, Boolean, ArgsWrapper<Any>, Tuple4<UserProfileWrapperEntity, List<StudyTargetEntity>, String, TargetStudyPlanEntity>, BusinessErrorException>>) {
        val simpleStudyGuideViewModel = getViewModelInstanceInternal(
            viewModelStore,
            SimpleStudyGuideViewModel::class.java
            );
        simpleStudyGuideViewModel.observeLoadAllUserTargetsAndTargetCourses(owner, observer);

        //激活加载数据
        simpleStudyGuideViewModel.getOrLoadAllUserTargetsAndFirstCourses(false)
    }

    /**
     * Delegates entirely to SimpleStudyGuideViewModel, always passing `true` as the third argument
     * alongside the caller's loading flag and label id.
     */
    fun loadStudyTargetCourses(
        showLoading: Boolean,
        targetLabelId: String,
        owner: LifecycleOwner,
        observer: Observer<Tuple5<String, Boolean, ArgsWrapper<String>, TargetStudyPlanEntity, BusinessErrorException>>
    ) {
        getViewModelInstanceInternal(
            viewModelStore,
            SimpleStudyGuideViewModel::class.java
            ).loadStudyTargetCourses(showLoading, targetLabelId, true, owner, observer)
    }

    /**
     * With removeLast true, any earlier observers on tagAllStudyTargets are dropped first, so only
     * the new one receives results. With false, observers accumulate on the channel.
     */
    fun observeAllStudyTargets(
        owner: LifecycleOwner,
        observer: Observer<Tuple5<Any, Boolean, Any, List<StudyTargetEntity>, BusinessErrorException>>,
        removeLast: Boolean
    ) {
        if (removeLast) {
            removeObservers(tagAllStudyTargets)
        }

        observe(tagAllStudyTargets, owner, observer);
    }

    /**
     * Always replaces earlier observers before requesting. Unlike the assistant loaders, it passes
     * a lambda wrapping model.getStudyTarget() rather than a ready observable.
     */
    fun loadAllStudyTargets(
        showLoading: Boolean,
        owner: LifecycleOwner,
        observer: Observer<Tuple5<Any, Boolean, Any, List<StudyTargetEntity>, BusinessErrorException>>
    ) {
        observeAllStudyTargets(owner, observer, true)

        requestOrLoadData(
            { model.getStudyTarget() },
            showLoading,
            tagAllStudyTargets,
            null,
            true,
            true,
            true,
            null
        )
    }

    /**
     * Same observe-then-trigger order as loadFirstStudyTargetCourses, but it forwards the caller's
     * showLoading flag to getOrLoadAllUserTargets.
     */
    fun loadStudyTargets(
        showLoading: Boolean,
        owner: LifecycleOwner,
        observer: Observer<Tuple5<String, Boolean, ArgsWrapper<Any>, List<StudyTargetEntity>, BusinessErrorException>>
    ) {
        val simpleStudyGuideViewModel = getViewModelInstanceInternal(
            viewModelStore,
            SimpleStudyGuideViewModel::class.java
            );
        simpleStudyGuideViewModel.observeLoadAllUserTargets(owner, observer);

        //激活加载数据
        simpleStudyGuideViewModel.getOrLoadAllUserTargets(showLoading)
    }


    /**
     * With isUniqueRequest, the tag uses the current time in milliseconds, so each call gets its
     * own channel. Otherwise it uses the id's hashCode. For example, "abc" hashes to 96354, which
     * gives "tag_a_answer_96354". The callers in this class pass true.
     */
    private fun extractAssistantCandidateQuestionAnswerTag(
        questionId: String, isUniqueRequest: Boolean = false
    ) = if (isUniqueRequest) {
        String.format(tagLoadCandidateAssistantAnswer, System.currentTimeMillis())
    } else {
        String.format(tagLoadCandidateAssistantAnswer, questionId.hashCode())
    }

    /**
     * Same scheme as the candidate tag, but hashes the free-text input. For example, "abc" gives
     * "tag_a_answer_input_96354" when isUniqueRequest is false.
     */
    private fun extractAssistantInputQuestionAnswerTag(
        inputText: String, isUniqueRequest: Boolean = false
    ) = if (isUniqueRequest) {
        String.format(tagLoadInputAssistantAnswer, System.currentTimeMillis())
    } else {
        String.format(tagLoadInputAssistantAnswer, inputText.hashCode())
    }

    /**
     * A null owner registers the observer with observeForever, so it is not tied to any lifecycle.
     * A null observer sends the request with no new listener attached.
     */
    fun requestAssistantCandidateQuestionAnswer(
        showLoading: Boolean,
        autoRemove: Boolean,
        questionId: String,
        sessionId: String,
        owner: LifecycleOwner?,
        observer: Observer<Tuple5<Any, Boolean, ArgsWrapper<Any>, AssistantQuestionAnswerEntity, BusinessErrorException>>?
    ) {
        var ob = observer

        // Because the tag is time-based here, two answer requests for the same question do not
        // share or replace each other's observers.
        val sceneTag = extractAssistantCandidateQuestionAnswerTag(questionId, true)

        if (autoRemove && observer != null) {
            ob = AutoRemoveObserver.wrap(this, observer)
        }

        if (ob != null) {
            removeObservers(sceneTag)

            if (owner == null) {
                observeForever(sceneTag, ob)
            } else {
                observe(sceneTag, owner, ob)
            }
        }

        requestDataInternal(
            model.requestAssistantQuestionAnswer(questionId, sessionId),
            showLoading,
            sceneTag,
            0,
            ArgsWrapper<Any>(null, false),
            true,
            null,
            true,
            null
        )
    }

    /**
     * Mirrors requestAssistantCandidateQuestionAnswer for typed text. The timestamp tag separates
     * concurrent requests, and the result type is AssistantInputAnswerEntity.
     */
    fun requestAssistantInputQuestionAnswer(
        showLoading: Boolean,
        autoRemove: Boolean,
        questionText: String,
        sessionId: String,
        owner: LifecycleOwner?,
        observer: Observer<Tuple5<Any, Boolean, ArgsWrapper<Any>, AssistantInputAnswerEntity, BusinessErrorException>>?
    ) {
        var ob = observer

        val sceneTag = extractAssistantInputQuestionAnswerTag(questionText, true)

        if (autoRemove && observer != null) {
            ob = AutoRemoveObserver.wrap(this, observer)
        }

        if (ob != null) {
            removeObservers(sceneTag)

            if (owner == null) {
                observeForever(sceneTag, ob)
            } else {
                observe(sceneTag, owner, ob)
            }
        }

        requestDataInternal(
            model.requestAssistantInputCommendedQuestions(
                questionText,
                sessionId
            ),
            showLoading,
            sceneTag,
            0,
            ArgsWrapper<Any>(null, false),
            true,
            null,
            true,
            null
        )
    }

    /**
     * The tag is built from questionId without a timestamp, so repeated feedback for the same
     * question reuses one channel, and removeObservers drops the earlier listener. Unlike the
     * other assistant calls, the ArgsWrapper carries questionId instead of null.
     */
    fun markAnswerSolved(
        showLoading: Boolean,
        autoRemove: Boolean,
        questionId: String,
        sessionId: String,
        solved: Boolean,
        owner: LifecycleOwner?,
        observer: Observer<Tuple5<Any, Boolean, ArgsWrapper<Any>, Any, BusinessErrorException>>?
    ) {
        var ob = observer

        val sceneTag = "assistant-feedback-" + questionId

        if (autoRemove && observer != null) {
            ob = AutoRemoveObserver.wrap(this, observer)
        }

        if (ob != null) {
            removeObservers(sceneTag)

            if (owner == null) {
                observeForever(sceneTag, ob)
            } else {
                observe(sceneTag, owner, ob)
            }
        }

        requestDataInternal(
            model.postAssistantFeedback(sessionId, questionId, solved),
            showLoading,
            sceneTag,
            0,
            ArgsWrapper(questionId, false),
            true,
            null,
            true,
            null
        )
    }

    /**
     * Uses requestOrLoadData, which takes one more boolean than requestDataInternal, under a fixed
     * tag. Every call therefore shares one channel, and the latest observer replaces the earlier
     * ones.
     */
    fun loadAssistantRepoStarterData(
        showLoading: Boolean,
        autoRemove: Boolean,
        owner: LifecycleOwner?,
        observer: Observer<Tuple5<Any, Boolean, ArgsWrapper<Any>, AssistantRepoStarterEntity, BusinessErrorException>>?
    ) {
        val sceneTag = tagAssistantRepoStarter

        var ob = observer

        if (autoRemove && observer != null) {
            ob = AutoRemoveObserver.wrap(this, observer)
        }

        if (ob != null) {
            removeObservers(sceneTag)

            if (owner == null) {
                observeForever(sceneTag, ob)
            } else {
                observe(sceneTag, owner, ob)
            }
        }

        requestOrLoadData(
            model.loadAssistantRepoQuestions(),
            showLoading,
            sceneTag,
            0,
            ArgsWrapper<Any>(null, false),
            true,
            true,
            null,
            true,
            null
        )
    }


    /**
     * Same flow as loadAssistantRepoStarterData, but on its own tag, so GPT repository results
     * never reach the assistant repository observers.
     */
    fun loadGptQuestionRepoStarterData(
        showLoading: Boolean,
        autoRemove: Boolean,
        owner: LifecycleOwner?,
        observer: Observer<Tuple5<Any, Boolean, ArgsWrapper<Any>, AssistantRepoStarterEntity, BusinessErrorException>>?
    ) {
        val sceneTag = tagGptRepoStarter

        var ob = observer

        if (autoRemove && observer != null) {
            ob = AutoRemoveObserver.wrap(this, observer)
        }

        if (ob != null) {
            removeObservers(sceneTag)

            if (owner == null) {
                observeForever(sceneTag, ob)
            } else {
                observe(sceneTag, owner, ob)
            }
        }

        requestOrLoadData(
            model.loadGptRepoQuestions(),
            showLoading,
            sceneTag,
            0,
            ArgsWrapper<Any>(null, false),
            true,
            true,
            null,
            true,
            null
        )
    }

    /**
     * The tag does not include categoryId, so loading another category replaces the previous
     * observer, and results for every category arrive on the same channel.
     */
    fun loadAssistantRecommendedQuestions(
        showLoading: Boolean,
        autoRemove: Boolean,
        categoryId: String,
        owner: LifecycleOwner?,
        observer: Observer<Tuple5<Any, Boolean, ArgsWrapper<Any>, List<AssistantQuestionAnswerEntity>, BusinessErrorException>>?
    ) {
        var ob = observer

        val sceneTag = tagAssistantRecommendedQuestionCategory;
        if (autoRemove && observer != null) {
            ob = AutoRemoveObserver.wrap(this, observer)
        }
        if (ob != null) {
            removeObservers(sceneTag)

            if (owner == null) {
                observeForever(sceneTag, ob)
            } else {
                observe(sceneTag, owner, ob)
            }
        }

        requestDataInternal(
            model.getAppAssistantCategoryQuestions(categoryId),
            showLoading,
            sceneTag,
            0,
            ArgsWrapper<Any>(null, false),
            true,
            null,
            true,
            null
        )
    }

    /**
     * Fixed tag, so only the most recently registered observer stays attached. sessionId and
     * initialModule are passed to the model in that order.
     */
    fun loadAssistantStarterData(
        showLoading: Boolean,
        autoRemove: Boolean,
        initialModule: String,
        sessionId: String,
        owner: LifecycleOwner?,
        observer: Observer<Tuple5<Any, Boolean, ArgsWrapper<Any>, AssistantConversationStarterEntity, BusinessErrorException>>?
    ) {
        var ob = observer
        val sceneTag = tagAssistantStarter;
        if (autoRemove && observer != null) {
            ob = AutoRemoveObserver.wrap(this, observer)
        }
        if (ob != null) {
            removeObservers(sceneTag)

            if (owner == null) {
                observeForever(sceneTag, ob)
            } else {
                observe(sceneTag, owner, ob)
            }
        }

        requestDataInternal(
            model.getAppAssistantStarterData(sessionId, initialModule),
            showLoading,
            sceneTag,
            0,
            ArgsWrapper<Any>(null, false),
            true,
            null,
            true,
            null
        )
    }

    /**
     * Same register-then-request flow as the other assistant loaders, under tagQA.
     */
    fun loadStudyQAData(
        showLoading: Boolean,
        autoRemove: Boolean,
        owner: LifecycleOwner?,
        observer: Observer<Tuple5<Any, Boolean, ArgsWrapper<Any>, StudyGuideQAEntity, BusinessErrorException>>?
    ) {
        var ob = observer
        val sceneTag = tagQA;
        if (autoRemove && observer != null) {
            ob = AutoRemoveObserver.wrap(this, observer)
        }
        if (ob != null) {
            removeObservers(sceneTag)

            if (owner == null) {
                observeForever(sceneTag, ob)
            } else {
                observe(sceneTag, owner, ob)
            }
        }


        requestDataInternal(
            model.getStudyGuideQA(),
            showLoading,
            sceneTag,
            0,
            ArgsWrapper<Any>(null, false),
            true,
            null,
            true,
            null
        )
    }

    /**
     * Keyword tags use hashCode, so the same keyword always maps to the same tag. That lets an
     * observe call and its later load call meet on one channel.
     */
    private fun retrieveSearchSuggestionsTag(keyword: String) =
        String.format("tag_search_suggestions_%s", keyword.hashCode())


    /**
     * Shares the "tag_search_" prefix with the V2 and GPT tags, so cancelQuestionSearchRequest
     * matches all three.
     */
    private fun retrieveSearchCandidateQuestionsTag(keyword: String) =
        String.format("tag_search_%s", keyword.hashCode())

    private fun retrieveSearchCandidateQuestionsTagV2(keyword: String) =
        String.format("tag_search_2_%s", keyword.hashCode())

    private fun retrieveSearchGptCandidateQuestionsTag(keyword: String) =
        String.format("tag_search_gpt_%s", keyword.hashCode())

    /**
     * The exclusion is needed because "tag_search_suggestions_" itself begins with "tag_search_".
     * For example, "tag_search_2_96354" and "tag_search_gpt_96354" are cancelled, while
     * "tag_search_suggestions_96354" is kept.
     */
    fun cancelQuestionSearchRequest() {
        // cancels the pending question search requests, keeping suggestion requests alive
        cancelRequests { tag, _ ->
            tag is String && tag.startsWith("tag_search_") && !tag.startsWith("tag_search_suggestions_")
        }
    }

    /**
     * Matches only the suggestion prefix, leaving question searches running.
     */
    fun cancelSearchSuggestionsRequest() {
        cancelRequests { tag, _ ->
            tag is String && tag.startsWith("tag_search_suggestions_")
        }
    }

    /**
     * owner must be non-null despite its nullable type, because `!!` throws NullPointerException
     * on null.
     */
    fun observeSearchSuggestions(
        keyword: String,
        owner: LifecycleOwner?,
        observer: Observer<Tuple5<Any, Boolean, ArgsWrapper<String>, MutableList<SearchSuggestionEntryEntity>, BusinessErrorException>>
    ) {
        val suggestions = retrieveSearchSuggestionsTag(keyword)
        observe(suggestions, owner!!, observer)
    }

    fun loadAssistantSearchSuggestions(keyword: String) {
    }

    /**
     * Must be called with the same keyword later passed to
     * loadAssistantSearchCandidateQuestionsV2, since both derive the tag from its hash.
     */
    fun observeAssistantSearchCandidateQuestionsV2(
        keyword: String,
        owner: LifecycleOwner,
        observer: Observer<Tuple5<Any, Boolean, PagedArgsWrapperExt<String>, AssistantCandidateQuestionsEntity, BusinessErrorException>>
    ) {
        observe(retrieveSearchCandidateQuestionsTagV2(keyword), owner, observer);
    }

    /**
     * Cancels every pending question search first, including GPT ones, so results from an earlier
     * keyword stop arriving. reset is true only when page equals the tag's first page number, and
     * the page size comes from the base class for this tag. The loading indicator is never shown.
     */
    fun loadAssistantSearchCandidateQuestionsV2(
        keyword: String,
        sessionId: String,
        page: Int = -1,
        searchAction: Int = 1
    ) {
        val tag = retrieveSearchCandidateQuestionsTagV2(keyword);

        cancelQuestionSearchRequest();

        val reset = page == firstPageNo(tag, 0);

        val limit = pageSize(tag, 0)

        requestDataInternal(
            model.loadAssistantQuestionCandidateQuestions(keyword, page, limit, sessionId),
            false,
            tag,
            0,
            PagedArgsWrapperExt(keyword, page, limit, reset, searchAction),
            false,
            null,
            true,
            null
        )
    }


    /**
     * Pairs with loadGptCandidateQuestions through the "tag_search_gpt_" tag for the same keyword.
     */
    fun observeGptCandidateQuestions(
        keyword: String,
        owner: LifecycleOwner,
        observer: Observer<Tuple5<Any, Boolean, PagedArgsWrapperExt<String>, AssistantCandidateQuestionsEntity, BusinessErrorException>>
    ) {
        observe(retrieveSearchGptCandidateQuestionsTag(keyword), owner, observer);
    }


    /**
     * Follows the same cancel, reset and limit steps as the V2 search, so it also cancels any
     * pending V2 search. It passes an empty string where the V2 search passes a session id.
     */
    fun loadGptCandidateQuestions(
        keyword: String,
        page: Int = -1,
        searchAction: Int = 1
    ) {
        val tag = retrieveSearchGptCandidateQuestionsTag(keyword)

        cancelQuestionSearchRequest()

        val reset = page == firstPageNo(tag, 0)

        val limit = pageSize(tag, 0)

        requestDataInternal(
            model.loadGptRepoCandidateQuestions(keyword, page, limit, ""),
            false,
            tag,
            0,
            PagedArgsWrapperExt(keyword, page, limit, reset, searchAction),
            false,
            null,
            true,
            null
        )
    }


    /**
     * Calls onDestroy on each cached BaseViewModel before clearing the map, so locally created
     * instances are released. Clearing the store then clears every ViewModel held in it.
     */
    override fun onCleared() {
        super.onCleared()

        for ((_, value) in viewModels) {
            if (value is BaseViewModel) {
                value.onDestroy()
            }
        }

        viewModels.clear()

        viewModelStore?.clear()
    }

    /**
     * Every request in this class supplies its observable at the call site, so these creation
     * hooks produce nothing. They return null, or Observable.empty(), which completes without
     * emitting any item.
     */
    override fun <T> onCreateRequestObservable(tag: Any, args: Any?): Observable<T>? {
        return null
    }

    override fun <T> onCreateNormalRequestObservable(tag: Any, args: Any?): Observable<T> {
        return Observable.empty()
    }

    override fun onCreatePagedRequestObservable(
        tag: Any,
        args: Any?,
        page: Int,
        reset: Boolean
    ): Observable<List<Any>>? {
        return null
    }

    /**
     * Returns false for shouldSaveState.
     */
    override fun shouldSaveState() = false

    /**
     * The builder is created with VitaOwner.Multiple for the given lifecycle owner, and the `when`
     * dispatches on whichever owner type builder reports. Each branch gets a StudyQAViewModel from
     * the matching provider. Any other owner type throws IllegalArgumentException.
     */
    companion object {
        @JvmStatic
        fun getSharedViewModel(
            context: Context,
            lifecycleOwner: LifecycleOwner
        ): StudyQAViewModel {
            // startVita is called with the application context, not the given context, before vita
            // is used.
            startVita(context.applicationContext as Application)

            val builder = vita
                .with(VitaOwner.Multiple(lifecycleOwner))

            return when (builder.owner) {
                is VitaOwner.Single -> {
                    val owner = builder.owner as VitaOwner.Single
                    owner.vita.createSingleProvider(
                        owner.lifecycleOwner,
                        null
                    ).get(StudyQAViewModel::class.java)
                }
                is VitaOwner.Multiple -> {
                    val owner = builder.owner as VitaOwner.Multiple
                    owner.vita.createMultipleProvider(
                        StudyQAViewModel::class.java,
                        owner.lifecycleOwner,
                        null
                    ).get(StudyQAViewModel::class.java)
                }
                is VitaOwner.None -> {
                    (builder.owner as VitaOwner.None).vita.createGlobalProvider(null)
                        .get(StudyQAViewModel::class.java)
                }
                else -> {
                    throw IllegalArgumentException("ERROR")
                }
            }
        }

        /**
         * Returns immediately if vita was never initialized. Otherwise, it removes every shared
         * StudyQAViewModel for Multiple and MultipleQuery owners, or the single shared one for
         * None. Any other owner type is ignored.
         */
        @JvmStatic
        fun removeSharedViewModel() {
            //vita has not been initialized yet, so there is nothing to remove
            if (!vitaIsInitialized) {
                return
            }

            val builder = vita.with(VitaOwner.MultipleQuery())
            when (builder.owner) {
                is VitaOwner.Multiple -> {
                    val owner = builder.owner as VitaOwner.Multiple
                    owner.vita.removeSharedAllViewModels(StudyQAViewModel::class.java)
                }
                is VitaOwner.MultipleQuery -> {
                    val owner = builder.owner as VitaOwner.MultipleQuery
                    owner.vita.removeSharedAllViewModels(StudyQAViewModel::class.java)
                }
                is VitaOwner.None -> {
                    (builder.owner as VitaOwner.None).vita
                        .removeSharedViewModel(StudyQAViewModel::class.java)
                }
                else -> {}
            }
        }
    }
}
