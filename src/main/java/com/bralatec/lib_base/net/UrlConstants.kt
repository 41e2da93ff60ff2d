/*
 * Defines the request paths the app sends to its servers, plus two absolute URL templates, as
 * compile-time string constants grouped loosely by feature. Each value is a const val, so Kotlin
 * copies it into every use site and it can be used as an annotation argument; a changed value only
 * reaches code recompiled against it. Some paths start with a slash and others do not, and several
 * names hold the same string. VIDEO_URL and COS_IMAGE_INFO contain %s placeholders that must be
 * filled before use, and HOME_USERS_APPS_VERSION already ends in the query ?type=ANDROID, so any
 * extra parameter on it has to be joined with & rather than ?.
 */
package com.bralatec.lib_base.net

/**
 * Holds only const members, so it has no mutable state and no initialization order to respect;
 * reading a constant never needs an instance of the object at runtime.
 */
object UrlConstants {

    const val USER_LABELINFOS = "/home/labels/infos"
    const val USER_LABELINFOS_V2 = "/home/users/labels/infos"
    const val HOME_LABELS = "home/labels"
    const val LABELS_INFO = "plaza/labels/info"

    const val USER_VISITOR_LOGIN = "visitor/info/add"
    const val USER_SEND_VERIFY_CODE_FOR_LOGIN = "login/verifycode/send"
    const val USER_LOGIN_FOR_VERIFY_CODE_OR_ONE_KEY = "login/mobile/verifycode"
    /**
     * HOME_USERS_PASSWORD_RESET_VERIFY_CODE_SEND and HOME_USERS_VERIFY_CODE_VALIDATE further down
     * hold exactly the same strings as this entry and the next one. Editing one name leaves its
     * twin on the old path, so change both together when the reset flow moves.
     */
    const val USER_SEND_VERIFY_CODE_FOR_RESET = "password/reset/verifycode/send"
    const val USER_VALIDATE_FOR_RESET_PASSWORD = "password/reset/verifycode/validate"
    const val USER_RESET_PASSWORD = "password/reset/set"
    const val USER_LOGIN_PASSWORD = "login/mobile"
    const val USER_LOGIN_THIRD_LOGIN = "login/social"
    /**
     * This path and the next differ only by the social segment. The word order of the two names
     * does not follow the word order of the paths, so choose between them by value.
     */
    const val USER_LOGIN_USER_INFO_FILL= "home/login/social/info/fill"
    const val USER_LOGIN_FILL_USER_INF = "home/login/info/fill"
    const val INVITE_CODE = "home/login/invite-code/fill"
    const val LOGOUT = "login/exit"

    /**
     * Holds the same string as HOME_USE_EDIT further down, so the two names always address one
     * endpoint only while their values are kept equal.
     */
    const val EDIT_PERSON_USER_DATA = "home/user/edit"
    const val USER_PROFILE = "home"
    /**
     * Same string, leading slash included, as FOLLOWERS_ADD in the friends block;
     * CANCEL_FOLLOW_USER sits under the same /home/followers prefix.
     */
    const val FOLLOW_USER = "/home/followers/add"
    const val CANCEL_FOLLOW_USER = "/home/followers/cancel"
    const val FOLLOW_USER_DYNAMIC = "/snippets/westernFanList"
    const val ALL_FRIENDS = "/home/all/friends/info"
    /**
     * USER_MATCH and MAYBE_MATCH are two names for one identical path, so a request sent under
     * either name reaches the same endpoint.
     */
    const val USER_MATCH = "/home/user/match"
    const val MAYBE_MATCH = "/home/user/match"

    const val PLAZA_COURSES_ALL = "plaza/courses/all/v2"

    /**
     * This block mixes paths with and without a leading slash. PLAZA_HOT_TOPIC and SEARCH_HOT hold
     * the same path apart from that slash, so by the resolution rule noted at the top they can
     * resolve to different URLs whenever the base URL carries a path of its own.
     */
    const val PLAZA_SEARCH_RANK = "/plaza/search/rank"
    const val PLAZA_SEARCH_COURSE_RANK = "plaza/search/course/rank"
    const val PLAZA_USER_INDEX = "/plaza/user/index"
    const val PLAZA_SEARCH_SUGGEST = "/plaza/search/suggest"
    const val PLAZA_SEARCH_USER_RELATION = "/home/users/relation"
    const val PLAZA_HOT_TOPIC = "/plaza/search/hot"
    const val SEARCH_HOT = "plaza/search/hot"

    const val PLAZA_HOT_CITY = "plaza/locations/citys"
    const val MOMENTS_LOCATION = "plaza/moments/locations"

    /**
     * Unlike the neighbouring moment entries, this one begins with a slash; MOMENTS_LIKE_ADD and
     * MOMENTS_LIKE_DEL add /add and /delete to MINE_MOMENTS_LIKES' path.
     */
    const val DYNAMIC_DETAIL = "/plaza/moments/info"
    const val MY_HOME_MOMENTS = "home/moments"
    const val MINE_MOMENTS_LIKES = "home/moments/likes"
    const val MOMENTS_LIKE_ADD = "home/moments/likes/add"
    const val MOMENTS_LIKE_DEL = "home/moments/likes/delete"

    const val LOCATION_INFO = "/plaza/position/info"

    const val USER_INFO = "home/user/card"

    const val NOTES_LIST = "home/notes"
    const val NOTES_DETAIL = "home/notes/info"
    const val NOTES_ADD = "home/notes/add"
    const val NOTES_EDIT = "home/notes/edit"
    const val NOTES_DELETE = "home/notes/delete"

    /**
     * List, detail, add, edit and delete all share the plaza/news prefix. NEWS_PUBLISH is the name
     * given to the add path, and the view counter sits one level deeper, under plaza/news/view.
     */
    const val NEWS_LIST = "plaza/news"
    const val NEWS_DETAIL = "plaza/news/info"
    const val NEWS_PUBLISH = "plaza/news/add"
    const val NEWS_EDIT = "plaza/news/edit"
    const val NEWS_DELETE = "plaza/news/delete"
    const val NEWS_VIEW_ADD = "plaza/news/view/add"
    const val USER_NEWS_LIST = "plaza/users/news"
    const val USER_NEWS_STATICS = "plaza/users/news/index"

    /**
     * The film entries use three different roots: plaza/film, plaza/films and film. PLAZA_ROOMS
     * and PLAZA_ROOM_INFO start with film/ even though their names begin with PLAZA, so the name
     * prefix does not tell which root a path uses.
     */
    const val PLAZA_FILMS_RECOMMENDED = "plaza/film/index"
    const val PLAZA_ROOM_RECOMMENDED = "plaza/film/room/index"
    const val PLAZA_FILMS = "plaza/films"
    const val PLAZA_ROOMS = "film/rooms"
    const val PLAZA_FILM_DETAIL = "plaza/films/info"
    const val PLAZA_ROOM_INFO = "film/room/info"
    const val PLAZA_ROOM_PLAYLIST = "home/films/rooms/plays/medium"
    const val FILM_ROOMS_MEMBERS = "film/rooms/members"
    const val FILM_ROOM_GAG = "film/room/gag"
    const val FILM_ROOM_KICK_OUT = "film/room/kick-out"
    const val FILM_USER_WATCHED = "film/user/watched"

    /**
     * The to-server path is the from-server path with /sync appended; the two names differ only in
     * direction and their values differ only in that suffix.
     */
    const val PLAZA_FILM_SYNC_TO_SERVER = "film/room/process/sync"
    const val PLAZA_FILM_SYNC_FROM_SEVER = "film/room/process"

    const val PUBLISH_MUSIC_CATEGORY = "/publish/musics/category"
    const val PUBLISH_MUSIC_LIST = "/publish/musics"
    const val PUBLISH_MOMENT_ADD = "/home/moments/add"

    const val PUBLISH_AUTHORIZE = "plaza/vod/authorize"
    const val TEMP_SECRET = "plaza/cos/authorize"

    const val HOME_LIKES_LINES = "home/likes/lines"
    const val REMOVE_LIKES_LINES = "home/likes/lines/delete"
    const val LIKES_LINES_VIDEO = "plaza/likes/lines/video"
    const val PUBLISH_MUSIC_USER_COLLECTION = "/publish/musics/user-collection"
    const val PUBLISH_MUSIC_ADD_COLLECTIONI = "/publish/musics/add-collection"
    const val PUBLISH_MUSIC_CANCEL_COLLECTION = "/publish/musics/cancel-collection"

    /**
     * COMMENTS and COMMENTS_V2 both stay defined as separate paths. REPLIES_COMMENTS nests under
     * the unversioned one, not under v2.
     */
    const val COMMENTS = "plaza/comments"
    const val COMMENTS_V2 = "plaza/comments/v2"
    const val REPLIES_COMMENTS = "plaza/comments/replies"

    const val ADD_COMMENT = "home/comments/add"
    const val CHECK_VIDEO_LIKE_STATUS = "home/likes/lines/is-like"

    const val VIDEO_URL = "https://playvideo.qcloud.com/getplayinfo/v4/%s/%s"

    const val PLAZA_FILM_LINE_DESC = "plaza/subtitle/info"
    const val SUBTITLE_INFO = "plaza/subtitleLineField"
    /**
     * The WITH_MESSAGE variant is the same path with /new appended. Both remain available, and
     * each caller picks one explicitly.
     */
    const val PLAZA_FILM_ROOM_LIST = "plaza/film/rooms/study"
    const val PLAZA_FILM_ROOM_LIST_WITH_MESSAGE = "plaza/film/rooms/study/new"
    const val PLAZA_CREATE_ROOM = "film/room/add"
    const val PLAZA_JOIN_ROOM = "film/room/join"
    const val PLAZA_EXIT_ROOM = "film/room/exit"
    const val PLAZA_USER_ROOM = "film/room/at"

    /**
     * Batch add and delete both extend PLAZA_ROOM_PLAYLIST's path home/films/rooms/plays/medium,
     * so renaming that prefix means editing all three strings.
     */
    const val PLAZA_ADD_ROOM_FILMS = "home/films/rooms/plays/medium/batch/add"
    const val PLAZA_REMOVE_ROOM_FILM = "home/films/rooms/plays/medium/delete"

    /**
     * Every points entry shares the home/users/integral prefix, and the check-in pair shares
     * home/users/sign-in. USER_POINTS_TASK_CATEGORY, further down, extends USER_POINTS_TASK with
     * /status.
     */
    const val USER_POINTS = "home/users/integral/search"
    const val USER_POINTS_RANKING = "home/users/integral/rank"
    const val USER_POINTS_FLOW_RECORD = "home/users/integral/logs"
    const val USER_POINTS_TASK = "home/users/integral/task"
    const val USER_CHECK_IN_INFO = "home/users/sign-in/index"
    const val USER_CHECK_IN = "home/users/sign-in"
    /**
     * MY_MY_FRIENDS below holds this same path with a leading slash added. The two therefore
     * resolve alike only when the base URL has no path of its own.
     */
    const val HOME_FRIENDS_INFO = "home/friends/info"
    const val MY_MY_FOLLOWING = "/home/followers/info"
    const val FOLLOWERS_ADD = "/home/followers/add"
    const val MY_MY_FANS = "/home/fans"
    const val MY_MY_FRIENDS = "/home/friends/info"
    const val FRIENDS_LIST = "/home/users/friends/address/list"
    /**
     * HOME_TOKEN_REFRESH and USER_TOKEN_REFRESH are identical strings under two names.
     */
    const val HOME_TOKEN_REFRESH = "home/token/refresh"
    const val USER_TOKEN_REFRESH = "home/token/refresh"
    const val USER_POINTS_TASK_CATEGORY = "home/users/integral/task/status"

    const val PLAZA_MOMENT_TIMELINE = "/recommendations/moment/timeline"
    const val PLAZA_MOMENT_CITY = "/recommendations/moment/city"
    const val DELETE_MOMENT = "/home/moments/del"

    /**
     * SNIPPET_LIST_WITH_COURSE is SNIPPET_LIST plus /v2, and SNIPPET_RECOMMENDED_WITH_COURSE
     * relates to SNIPPET_RECOMMENDED the same way. The WITH_COURSE name marks the v2 path in both
     * pairs.
     */
    const val SNIPPET_CATEGORIES = "plaza/snippets/categories"
    const val SNIPPET_LIST = "plaza/getSnippetByCategoriesId"
    const val SNIPPET_LIST_WITH_COURSE = "plaza/getSnippetByCategoriesId/v2"

    const val SNIPPET_COLLECTION = "plaza/snippet/getGather"
    const val SNIPPET_DETAIL = "plaza/getSnippetDetails"
    const val SNIPPET_DESC = "plaza/getDescribe"

    const val SNIPPET_RECOMMENDED = "plaza/snippet/getRecommend"
    const val SNIPPET_RECOMMENDED_WITH_COURSE = "plaza/snippet/getRecommend/v2"

    /**
     * Same value as EDIT_PERSON_USER_DATA near the top of the object.
     */
    const val HOME_USE_EDIT = "home/user/edit"
    const val HOME_USER_COUPON_REDEEM = "home/users/coupon/redeem"
    const val HOME_USER_COUPON_GET = "home/users/coupon/get"
    const val CATCH_COUPON = "plaza/users/coupon/catch"
    const val RECEIVE_COUPON = "plaza/users/coupon/receive"

    //New v2
    const val WORDS_BOOKS_V2 = "plaza/words/books/v2"

    /**
     * PLAZA_WORDS_BOOKS further down is the unversioned counterpart of WORDS_BOOKS_V2. The
     * calendar entries all share the plaza/words/calendar prefix.
     */
    const val WORDS_BOOKS_CATEGORY = "plaza/words/books/category"
    const val WORD_PLANS_DELETE = "plaza/words/plans/delete"
    const val WORD_CALENDAR_DETAIL = "plaza/words/calendar/detail"
    const val WORD_CALENDAR_DAY_DETAIL = "plaza/words/calendar/day/detail"
    const val WORD_CALENDAR_RECENT_RECORD = "plaza/words/calendar/recent/record"
    const val WORD_REVIEW_STATISTIC = "plaza/words/review/statistic"
    /**
     * Questions, answer and info all sit under plaza/words/review/exam, and WORD_REVIEW_STATISTIC
     * sits one level up, under plaza/words/review.
     */
    const val WORD_TEST_QUESTIONS = "plaza/words/review/exam/questions"
    const val SUBMIT_WORD_TEST_QUESTION_ANSWER = "plaza/words/review/exam/answer"
    const val SINGLE_WORD_TEST_RESULT = "plaza/words/review/exam/info"
    const val PLAZA_VIDEO_PROCESS = "plaza/video/process"
    const val PLAZA_COURSES_PROCESS = "plaza/courses/process"
    const val PLAZA_COURSES_INFO = "plaza/courses/info"
    const val PLAZA_COURSES_LIKES = "plaza/courses/likes"
    const val PLAZA_COURSES_RECOMMEND = "plaza/courses/recommend"
    /**
     * STUDY_TARGET and STUDY_TARGET_V2 coexist, and so do COURSES_CATEGORIES and
     * COURSES_CATEGORIES_V2; PLAZA_COURSES_CATEGORY, singular, is a different path altogether.
     */
    const val PLAZA_LOGIN_LABELS_STUDY_TARGET = "plaza/login/labels/study-target"
    const val PLAZA_LOGIN_LABELS_STUDY_TARGET_V2 = "plaza/login/labels/study-target/v2"
    const val PLAZA_LOGIN_LABELS_LANGUAGE_LEVEL = "plaza/login/labels/language-level"
    const val PLAZA_COURSES_CATEGORIES = "plaza/courses/categories"
    const val PLAZA_COURSES_CATEGORIES_V2 = "plaza/courses/categories/v2"
    const val PLAZA_COURSES_CATEGORY = "plaza/courses/category"
    const val PLAZA_COURSES_PHONETIC = "plaza/courses/phonetic"
    const val PLAZA_COURSES_INDEX = "plaza/courses/index"
    const val PLAZA_COURSES_GROUPS = "plaza/courses/groups"
    const val PLAZA_COURSES_WARES = "plaza/courses/wares"

    const val PLAZA_AVAILABLE_EXCHANGE_COURSES = "plaza/courses/integral/exchange"

    const val LIKES_ADD = "home/likes/add"
    const val LIKES_DEL = "home/likes/delete"

    /**
     * The PLAZA_CHATMATES_ entries at the end of the object repeat hot, recommend and booking with
     * a leading slash. The pairs match except for that slash.
     */
    const val PLAZA_CHAT_MATES_HOT = "plaza/chatmates/hot"
    const val PLAZA_CHAT_MATES_RECOMMEND = "plaza/chatmates/recommend"
    const val PLAZA_CHAT_MATES_BOOKING = "plaza/chatmates/booking"
    const val PLAZA_CHAT_MATES_USER_BOOKING = "plaza/chatmates/user/booking"
    const val PLAZA_CHAT_MATES_INFO = "plaza/chatmates/info"

    const val PLAZA_HOME_PAGE_STUDYING_COURSES = "plaza/courses/studying"
    const val PLAZA_SHARE_CONTENT = "plaza/share/content"
    const val PLAZA_SHARE_RECORD_ADD = "plaza/share-record/add"
    const val PLAZA_STUDY_BANNER = "/plaza/courses/banner"
    const val PLAZA_STUDY_STATISTIC = "plaza/study/statistic"
    const val PLAZA_STUDY_JOIN_GROUP_INFO = "home/community/join"
    const val MESSAGE_AGORA_AUTHORIZE = "/plaza/agora/authorize"
    const val MESSAGE_AGORA_CHANNEL_MAPPER = "/plaza/agora/channel/mapper"
    const val MESSAGE_INTEREST = "/home/user/interest"
    const val MESSAGE_LIST_OF_COMMENT = "/home/user/message/comment"
    const val MESSAGE_LIST_OF_STAR = "/home/user/message/like"
    const val MESSAGE_LIST_OF_FOLLOW = "/home/user/message/follow"
    const val MESSAGE_LIST_OF_AT_ME = "/home/user/message/at"
    const val MESSAGE_LIST_OF_VIEW_ME = "/home/user/message/view"
    const val MESSAGE_CREATE_GROUP = "/home/chats/groups/add"

    /**
     * GROUP_USER_JOIN has a leading slash, while HOME_CHATS_GROUPS_USER_JOIN and
     * MESSAGE_GROUP_MY_JOIN hold the same path without one. So three names point at one path
     * written two ways.
     */
    const val GROUP_JOIN_OPEN = "/home/chats/groups/join"
    const val GROUP_JOIN_PRIVATE = "/home/chats/groups/join/apply"
    const val GROUP_MY_APPLIES = "/home/chats/groups/user/applies"
    const val GROUP_USER_JOIN = "/home/chats/groups/user/join"
    const val HOME_CHATS_GROUPS_USER_JOIN = "home/chats/groups/user/join"

    const val HOME_USER_INFO = "/home/user/info"
    const val HOME_USER_MESSAGE_INDEX = "/home/user/message/index"

    const val MESSAGE_DELETE = "/home/user/message/delete"
    const val MESSAGE_USER_ONLINE_STATUS = "/home/users/online/status"
    const val MESSAGE_GROUP_RECOMMENDED = "/plaza/chats/groups/index"
    const val MESSAGE_GROUP_DETAIL = "/home/chats/groups/info"
    const val MESSAGE_GROUP_APPLY_MESSAGE = "/home/chats/groups/applies/all"
    const val MESSAGE_MARK_MESSAGE_READ = "/home/user/message/read"

    /**
     * The group management entries all sit under /home/chats/groups. Gag, kick-out, edit, dismiss
     * and master/change each add one segment to that prefix.
     */
    const val MESSAGE_EXIT_GROUP = "/home/chats/groups/exit"
    const val MESSAGE_MUTE_GROUP_USER = "/home/chats/groups/gag"
    const val MESSAGE_KICK_OUT_GROUP_USER = "/home/chats/groups/kick-out"
    const val MESSAGE_EDIT_GROUP = "/home/chats/groups/edit"
    const val MESSAGE_DISMISS_GROUP = "/home/chats/groups/dismiss"
    const val MESSAGE_HANDLE_GROUP_JOIN_APPLY = "/home/chats/groups/applies/handle"
    const val MESSAGE_GROUP_THEME_BACKGROUND_IMAGES = "/home/chats/groups/backgroundOption"
    const val MESSAGE_GROUP_MY_CREATED = "/home/chats/groups/user/create"
    const val MESSAGE_GROUP_MY_JOIN = "home/chats/groups/user/join"
    const val MESSAGE_CREATE_GROUP_F2F = "/home/chats/groups/face/add"
    const val MESSAGE_TRANSFER_GROUP_ADMIN = "/home/chats/groups/master/change"
    const val MESSAGE_GROUP_MEMBERS = "/home/chats/groups/users"
    const val CREATE_REWARD_ORDER = "home/orders/reward/add"
    const val CREATE_REWARD_RANK = "home/reward/rank"

    /**
     * The five goods entries share film/room/study/goods. STUDY_ROOM_ADD_COURSE, further down,
     * completes the set with /add.
     */
    const val PLAZA_STUDY_JOIN_GROUP_POP = "home/community/station/pop"
    const val PLAZA_STUDY_ROOM_CART = "film/room/study/goods"
    const val PLAZA_STUDY_ROOM_CART_REMOVE = "film/room/study/goods/remove"
    const val PLAZA_STUDY_ROOM_CART_TOP = "film/room/study/goods/top"
    const val PLAZA_STUDY_ROOM_CART_SEND = "film/room/study/goods/send"
    const val PLAZA_STUDY_ROOM_CART_TALK = "film/room/study/goods/talk"
    const val PLAZA_STUDY_ROOM_NOTICE = "film/room/study/announcement"

    /**
     * SEARCH_FILM is PLAZA_FILMS with a leading slash, so the two differ only by how the slash
     * affects resolution.
     */
    const val SEARCH_FILM = "/plaza/films"
    const val PLAZA_SEARCH = "/plaza/search"

    /**
     * The logoff entries share home/user/logoff. HOME_USERS_LOGOFF, near the end of the object, is
     * that bare prefix.
     */
    const val HOME_USERS_LOGOFF_SEND = "home/user/logoff/send"
    const val HOME_USER_LOGOFF_VERIFY_CODE_VALIDATE = "home/user/logoff/verifycode/validate"
    const val HOME_USER_LOGOFF_CONFIRM = "home/user/logoff/confirm"
    /**
     * This entry and the next repeat USER_VALIDATE_FOR_RESET_PASSWORD and
     * USER_SEND_VERIFY_CODE_FOR_RESET exactly. The three mobile reset entries after them instead
     * share home/user/mobile/reset.
     */
    const val HOME_USERS_VERIFY_CODE_VALIDATE = "password/reset/verifycode/validate"
    const val HOME_USERS_PASSWORD_RESET_VERIFY_CODE_SEND = "password/reset/verifycode/send"
    const val HOME_USERS_VERIFY_CODE_VERIFICATION = "home/user/mobile/reset/verifycode/verification"
    const val HOME_USERS_HOME_RESET_VERIFY_CODE_SEND = "home/user/mobile/reset/verifycode/send"
    const val HOME_USER_MOBILE_RESET_CHANGE = "home/user/mobile/reset/change"

    const val COS_IMAGE_INFO = "https://bucket-test.cos.example/%s?imageInfo"

    /**
     * The study-plan entries mix roots: most use home/study-plan, but STUDY_PLAN_COURSE_ORDERS and
     * STUDY_GUIDE_QA use plaza/study-plan.
     */
    const val STUDY_PLAN_INFO = "home/study-plan/info"
    const val STUDY_PLAN_BENEFIT = "home/study-plan/benefit"
    const val STUDY_PLAN_COMMENTS = "home/study-plan/comment"
    const val STUDY_PLAN_SELL_RANK = "home/study-plan/sell/rank"
    const val STUDY_PLAN_INVITATION_CODE_COURSE = "home/study-plan/invitation-code-course"
    const val STUDY_PLAN_COURSE_ORDERS = "plaza/study-plan/courses/orders"
    const val STUDY_PLAN_OF_COURSE = "home/study-plan/course/stages"
    const val STUDY_PLAN_ORDER_CAL = "home/study-plan/orders/cal"
    const val STUDY_GUIDE_QA = "plaza/study-plan/guide"

    const val STUDY_CHALLENGE_STORE_COMMISSION = "home/study-challenge/store/commission"
    const val STUDY_CHALLENGE_STORE_RANK = "home/study-challenge/store/rank"

    const val REQUEST_SEND_AD_MESSAGE = "plaza/chat/send-message"
    const val SEND_IM_MESSAGE_CHECKER = "plaza/chat/message/sendable/count"
    const val BOOK_SELECT = "plaza/book/select"
    const val BOOK_MEDIA_INFO = "plaza/book/media/info"
    const val STUDY_ROOM_ADD_COURSE = "film/room/study/goods/add"
    const val COURSE_CART_COURSES = "plaza/cart/goods"
    const val COURSE_CART_REMOVE = "plaza/cart/goods/remove"
    const val COURSE_CART_COUPON = "plaza/cart/goods/coupon"
    const val COURSE_CART_ADD = "plaza/cart/goods/add"
    const val CHALLENGE_HOME = "home/study-challenge/index"
    const val CHALLENGE_DETAIL = "home/study-challenge/info"
    const val CHALLENGE_PACKAGE_RESOURCE = "home/study-challenge/recourse-package/info"
    const val CHALLENGE_RULES_AND_POSTER = "home/study-challenge/rule"
    const val CHALLENGE_START = "home/study-challenge/start"
    const val CHALLENGE_FINISH_RECORD = "home/study-challenge/unlock"
    const val CHALLENGE_RECORD = "home/user/study-challenge"
    /**
     * CHALLENGE_WITHDRAW_RECORD and CHALLENGE_WITHDRAW hold the same string, so they always
     * address the same endpoint.
     */
    const val CHALLENGE_WITHDRAW_RECORD = "home/study-challenge/withdraw"
    const val CHALLENGE_WITHDRAW = "home/study-challenge/withdraw"
    const val CHALLENGE_TASK_INFO = "home/study-challenge/task/info"
    const val CHALLENGE_COMMISSION_RECALL = "home/study-challenge/exchange"
    const val CHALLENGE_INVITATION_SETTING = "home/study-challenge/invitation/setting"

    /**
     * Init and verify share the home/study-challenge/face-certify prefix and differ only in the
     * last segment.
     */
    const val REAL_NAME_VERIFY_INIT = "home/study-challenge/face-certify/init"
    const val REAL_NAME_VERIFY_QUERY = "home/study-challenge/face-certify/verify"
    const val CHALLENGE_INVITATION_LOGS = "home/study-challenge/invitation/logs"
    const val CHALLENGE_SCHOOL_CATEGORY = "home/study-challenge/school/categorys"
    const val USER_CHALLENGE_RANKING = "home/study-challenge/invitation/rank"
    const val FILMS_CATEGORIES = "plaza/films/categories"
    const val TAKE_FREE_COURSE = "plaza/course-free/add"
    const val APP_STATISTICS = "module/duration/record"
    const val FEEDBACK = "plaza/feedbacks/add"
    const val PLAZA_ACCUSATIONS_ADD = "plaza/accusations/add"
    const val COUPON_COURSE = "plaza/coupon/course"
    const val USER_SCHOLARSHIP_DETAIL = "home/scholarship/courses/study/status"
    const val STUDY_COURSE_ORDER_CAL = "plaza/courses/orders/cal"
    const val STUDY_COURSE_ORDER_PREPARE = "plaza/courses/orders/prepare"
    /**
     * The batch, cancel and delete order paths start with a slash, while PLAZA_COURSES_ORDERS
     * between them does not, even though all four sit under plaza/courses/orders.
     */
    const val PLAZA_STUDY_COURSE_ORDERS = "/plaza/courses/orders/batch"
    const val PLAZA_COURSES_ORDERS = "plaza/courses/orders"
    const val PLAZA_STUDY_COURSE_ORDERS_CANCEL = "/plaza/courses/orders/cancel"
    const val PLAZA_STUDY_COURSE_ORDERS_DELETE = "/plaza/courses/orders/delete"
    /**
     * HOME_WALLET_PAY_WAY_CONFIRM in the wallet block is this same path with a leading slash.
     */
    const val PLAZA_CONFIRM_COURSES_ORDER_PAY_SUCCESS = "plaza/orders/confirm"
    const val MARK_PART_TIME_VIEWED = "plaza/part-time/result/review"
    const val PART_TIME_APPLY = "plaza/part-time/apply"
    const val PART_TIME_SUMMARY = "plaza/part-time/index"
    /**
     * All six pendant entries live under home/users/integral/avatar_pendant, and
     * ALL_AVATAR_PENDANTS is that bare prefix.
     */
    const val TAKE_OFF_AVATAR_PENDANT = "home/users/integral/avatar_pendant/clear"
    const val WEAR_AVATAR_PENDANT = "home/users/integral/avatar_pendant/set"
    const val EXCHANGE_AVATAR_PENDANT = "home/users/integral/avatar_pendant/exchange"
    const val USER_WEARING_AVATAR_PENDANT = "home/users/integral/avatar_pendant/used/get"
    const val USER_AVATAR_PENDANTS = "home/users/integral/avatar_pendant/get"
    const val ALL_AVATAR_PENDANTS = "home/users/integral/avatar_pendant"
    /**
     * RECOMMEND_LABEL_GUESS further down is this same path with a leading slash.
     */
    const val SEARCH_RECOMMENDATION_LABEL_GUESS = "recommendations/label/guess"
    const val DELETE_COMMENT = "home/comments/delete"
    const val WORD_COURSES_RECOMMEND = "plaza/word/courses/recommend"
    const val PLAZA_PART_TIME_INVITE_DETAIL = "plaza/part-time/invite/detail"
    const val STUDY_PLAN_COUPONS_AVAILABLE = "home/study-plan/coupons/available"
    const val PLAZA_COURSES_CUSTOMERS = "plaza/courses/customers"
    const val PLAZA_COURSES_HISTORY = "plaza/courses/history"
    const val PLAZA_FACADE_INDEX = "plaza/facade/index"

    /**
     * Here the V1 name holds the unversioned path and the unsuffixed name holds /v2, the reverse
     * of the _V2 naming used elsewhere in the object.
     */
    const val HOME_FREE_COURSES_V1 = "plaza/course-free/index"
    const val HOME_FREE_COURSES = "plaza/course-free/index/v2"
    const val STUDYING_SCHOLARSHIP_COURSES = "home/scholarship/courses/mine"

    const val SPEED_TRANSCRIPTION_TASK_ADD = "plaza/speed-transcription/task/add"
    const val SPEED_TRANSCRIPTION_TASK_QUERY = "plaza/speed-transcription/task/query"

    /**
     * Result, level result and questions use different roots: course exams are under
     * plaza/courses/exam, while the level exam is under plaza/words/level/exam.
     */
    const val ENGLISH_EXAM_TEST_RESULT = "plaza/courses/exam/info"
    const val ENGLISH_LEVEL_TEST_RESULT = "plaza/words/level/exam/info"
    const val ENGLISH_EXAM_QUESTIONS= "plaza/courses/exam/questions"

    const val HOME_SCHOLARSHIP_COURSE = "home/scholarship/courses"
    const val HOME_SCHOLARSHIP_COURSE_WITHDRAW = "home/scholarship/courses/withdraw"
    const val HOME_SCHOLARSHIP_CHECK_IN = "home/scholarship/check-in"

    const val HOME_USER_COUPONS = "home/users/coupons"
    const val HOME_USER_COUPONS_AVAILABLE = "home/users/coupons/available"

    const val PLAZA_COURSES_PORTRAIT = "plaza/courses/portrait"

    /**
     * Most wallet entries begin with a slash. The recharge order path home/orders/wallet/add is
     * the exception.
     */
    const val USER_WALLET = "/home/user/wallet"
    //账单
    const val USER_WALLET_COIN_FLOW = "/home/user/wallet/logs"
    const val USER_WALLET_COIN_PRODUCTS = "/home/wallet/goods"
    //充值金币
    const val USER_WALLET_RECHARGE = "home/orders/wallet/add"
    /**
     * HOME_WALLET_PAY_WAY_CHANGE sits under /home/orders, not under /home/wallet, even though its
     * name starts with HOME_WALLET.
     */
    const val HOME_WALLET_PAY = "/home/wallet/pay"
    const val HOME_WALLET_PAY_WAY_CHANGE = "/home/orders/pay-way/change"
    //确认支付
    const val HOME_WALLET_PAY_WAY_CONFIRM = "/plaza/orders/confirm"
    const val PLAZA_COURSE_MAJOR_INDEX = "plaza/course/major/index"
    const val BOOK_MEDIA_WORDS = "plaza/books/medias/words"
    //百科媒体对应词条
    const val BOOK_MEDIA_TERMS = "plaza/books/medias/terms"
    /**
     * The unversioned and V2 free-course lists coexist, both under plaza/course-free alongside
     * HOME_FREE_COURSES_V1 and HOME_FREE_COURSES.
     */
    const val PLAZA_COURSE_FREE_ALL = "plaza/course-free/all"
    const val PLAZA_COURSE_FREE_ALL_V2 = "plaza/course-free/all/v2"
    /**
     * Plans, tasks and books share the plaza/words prefix. Only PLAZA_WORDS_INFO,
     * PLAZA_WORDS_TASKS_WORDS and PLAZA_WORDS_TASKS_FINISH begin with a slash.
     */
    const val PLAZA_WORDS_PLANS = "plaza/words/plans"
    const val PLAZA_WORDS_INFO = "/plaza/words/info"
    const val PLAZA_WORDS_LIKES = "plaza/words/likes"
    const val PLAZA_WORDS_PLANS_ADD = "plaza/words/plans/add"
    const val PLAZA_WORDS_PLANS_EDIT = "plaza/words/plans/edit"
    const val PLAZA_WORDS_PLANS_CHANGE = "plaza/words/plans/change"
    const val PLAZA_WORDS_TASKS_TODAY = "plaza/words/tasks/today"
    const val PLAZA_WORDS_TASKS_ADD = "plaza/words/tasks/add"
    const val PLAZA_WORDS_FINISH = "plaza/words/finish"
    const val PLAZA_WORDS_BOOKS = "plaza/words/books"
    const val PLAZA_WORDS_BOOKS_MEDIAS_WORDS = "plaza/words/books/medias/words"
    const val PLAZA_WORDS_TASKS_WORDS = "/plaza/words/tasks/words"
    const val PLAZA_WORDS_TASKS_FINISH = "/plaza/words/tasks/finish"
    const val HOME_USERS_GIFT_PACKAGE_GET = "home/users/gift-package/get"

    const val PLAZA_COURSES_PERIODS = "plaza/courses/periods"

    const val USER_THIRD_SOCIAL_BIND = "login/social/bind"
    //  平台账户绑定
    const val HOME_USERS_ACCOUNTS_BIND = "home/users/accounts/bind"
    const val HOME_USERS_ACCOUNTS_UNBIND = "home/users/accounts/unbind"
    //修改地址
    const val HOME_USERS_LOCATIONS_EDIT = "home/users/locations/edit"
    //推荐列表
    const val RECOMMENDATION_MOMENT_GUESS = "recommendations/moment/guess"
    /**
     * RECOMMEND_VIDEO, a few lines down, is this path without the slash. RECOMMENDATIONS_SYSTEM
     * points under plaza/snippets, while RECOMMEND_SYSTEM is /recommendations/system, so two
     * system-named entries use different roots.
     */
    const val RECOMMENDATION_SNIPPET_GUESS = "/recommendations/snippet/guess"
    const val RECOMMEND_LABEL_GUESS = "/recommendations/label/guess"
    const val RECOMMENDATIONS_SYSTEM = "plaza/snippets/getWesternRecommend"
    const val RECOMMENDATIONS_FOLLOW = "/recommendations/follow"
    const val RECOMMENDATIONS_ROOM = "/recommendations/room"
    const val RECOMMEND_VIDEO = "recommendations/snippet/guess"
    const val RECOMMEND_SYSTEM = "/recommendations/system"
    const val USER_NOTINTEREST = "/home/user/not-interest"

    //获取支付宝登录
    const val HOME_USER_AUTHORIZE_FOR_ALIPAY = "home/users/accounts/authorize"
    //添加黑名单
    const val HOME_USER_BLACKLISTS_ADD = "home/user/blacklists/add"
    //移除黑名单
    const val HOME_USER_BLACKLISTS_REMOVE = "home/user/blacklists/remove"
    //用户黑名单
    const val HOME_USER_BLACKLISTS = "home/user/blacklists"
    //获取app的最新版本
    const val HOME_USERS_APPS_VERSION = "plaza/apps?type=ANDROID"
    //获取专业、院系等信息
    const val HOME_USER_PROFESSIONS = "home/user/professions"
    /**
     * The profile lookup entries each add one final segment to home/user, and
     * HOME_USER_PROFESSIONS above completes the same set.
     */
    const val HOME_USER_DEPARTMENTS = "home/user/departments"
    const val HOME_USER_TRADES = "home/user/trades"
    const val HOME_USER_MAJORS = "home/user/majors"
    const val HOME_USER_SCHOOLS = "home/user/schools"
    /**
     * The youth-switch entries share home/user/youth/switch. The close variant appends /close to
     * the validate path.
     */
    const val HOME_USERS_YOUTH_SWITCH_PASSWORD_SET = "home/user/youth/switch/password/set"
    //校验防沉迷
    const val HOME_USER_YOUTH_SWITCH_PASSWORD_VALIDATE = "home/user/youth/switch/password/validate"
    const val HOME_USER_YOUTH_SWITCH_PASSWORD_VALIDATE_CLOSE = "home/user/youth/switch/password/validate/close"
    const val HOME_USERS_YOUTH_SWITCH_INFO = "home/user/youth/switch/info"
    //消息设置
    const val HOME_USER_MESSAGE_SETTINGS = "home/user/message/settings"
    /**
     * Single-switch settings and news switches use separate prefixes, home/user/message/switch and
     * home/user/news/switch.
     */
    const val HOME_USER_MESSAGE_SWITCH_SINGLE_SET = "home/user/message/switch/single/set"
    const val HOME_USER_NEWS_SWITCH_INFO = "home/user/news/switch/info"
    const val HOME_USER_NEWS_SWITCH_SET = "home/user/news/switch/set"
    const val HOME_USERS_LOGOFF = "home/user/logoff"

    /**
     * Both GTP entries sit under plaza/wiki/modules/gpt, a subpath of APP_ASSISTANT_MODULES' value
     * plaza/wiki/modules.
     */
    const val GTP_START_MODULES = "plaza/wiki/modules/gpt"
    const val GTP_REPO_SEARCH = "plaza/wiki/modules/gpt/search"

    const val APP_ASSISTANT_MODULES = "plaza/wiki/modules"
    const val APP_ASSISTANT_SETTINGS = "plaza/wiki/settings"
    const val APP_ASSISTANT_FEEDBACK = "plaza/wiki/feedback"
    const val APP_ASSISTANT_REPO_QUESTIONS = "plaza/wiki/library"
    const val APP_ASSISTANT_SEARCH_QUESTIONS = "plaza/wiki/search"
    const val APP_ASSISTANT_CATEGORY_QUESTIONS = "plaza/wiki/modules/questions"
    const val APP_ASSISTANT_QUESTION_ANSWER = "plaza/wiki/question/info"
    /**
     * FREE_COURSES_FOR_CATEGORY begins with a slash, while FREE_COURSE_STATICS does not, though
     * both are under plaza/course-free.
     */
    const val FREE_COURSE_STATICS = "plaza/course-free/count"
    const val FREE_COURSES_FOR_CATEGORY = "/plaza/course-free/courses"
    /**
     * Both oral camp entries sit under plaza/speak-training/intro/third. The
     * PLAZA_SPEAK_TRAINING_INTRO_ entries near the end of the object use sibling first and second
     * segments.
     */
    const val ORAL_CAMP_LABELS = "plaza/speak-training/intro/third/categories"
    const val ORAL_CAMP_COURSES = "plaza/speak-training/intro/third/category/courses"
    const val PLAZA_TEACHER_PLAN_INDEX = "plaza/teacher-plan/index"
    const val PLAZA_APP_SETTINGS = "plaza/apps/settings"
    //开启学习广告页
    const val COURSE_AD = "plaza/teacher-plan/ad"
    /**
     * The three word entries share plaza/word, singular, unlike the plaza/words prefix used by the
     * word plan and task entries.
     */
    const val WORD_ERROR_REPORT = "plaza/word/feedback"
    const val WORD_EXIT_HALFWAY = "plaza/word/exit/halfway"
    const val WORD_GET_EXIT_REASON = "plaza/word/get-exit-reasons"
    const val PLAZA_PART_TIME_REG = "plaza/part-time/reg"
    /**
     * The VIP card entries share home/vip-card, and the orders that open a card sit separately
     * under home/orders.
     */
    const val HOME_VIP_CARD_RECOMMEND = "home/vip-card/recommend"
    const val HOME_VIP_CARD_LIST = "home/vip-card/list"
    const val HOME_VIP_CARD_RIGHTS = "home/vip-card/rights"
    //开通会员
    const val HOME_ORDERS_VIP_CARD_ADD = "home/orders/vip-card/add"
    const val HOME_ORDERS_POWER_VIP_CARD_ADD = "home/orders/power-vip-card/add"
    const val HOME_ORDERS_CHATGPT_ADD = "home/orders/chatgpt/add"
    const val HOME_POWER_VIP_CARD_LIST = "home/power-vip-card/list"
    //Chatgpt用户会员剩余额度
    const val HOME_POWER_VIP_CARD_LIMIT = "home/power-vip-card/limit"
    /**
     * Limit and points/sub share the home/power-vip-card prefix with HOME_POWER_VIP_CARD_LIST
     * above.
     */
    const val HOME_POWER_VIP_CARD_POINTS_SUB = "home/power-vip-card/points/sub"
    const val HOME_CHATGPT_INDEX = "home/chatgpt/index"
    const val HOME_CHATGPT_COMPLETIONS = "home/chatgpt/completions"
    const val HOME_CHATGPT_CARD_LIST = "home/chatgpt/card/list"

    /**
     * The teacher list is under /plaza/courses, while a teacher's courses are under
     * /plaza/teachers, so the two paths do not nest.
     */
    const val PLAZA_COURSE_TEACHERS = "/plaza/courses/teachers"
    const val PLAZA_COURSE_TEACHERS_COURSES = "/plaza/teachers/courses"

    // 挑战相关
    const val USER_SHOP = "home/study-challenge/store/info"

    /**
     * The path itself carries its version as /v3, and there is no unversioned entry for it here.
     */
    const val PLAZA_QUICK_STUDY_INDEX = "plaza/quick-study/index/v3"

    //语音训练相关
    const val PLAZA_SPEAK_TRAINING_INTRO_FIRST = "plaza/speak-training/intro/first"
    const val PLAZA_SPEAK_TRAINING_INTRO_SECOND = "plaza/speak-training/intro/second"

    // 红人
    const val PLAZA_CHATMATES_HOT = "/plaza/chatmates/hot"
    /**
     * PLAZA_CHATMATES_HOT, PLAZA_CHATMATES_RECOMMEND and PLAZA_CHATMATES_BOOKING match the earlier
     * PLAZA_CHAT_MATES_ entries apart from the leading slash. Add and edit exist only in this
     * slashed set.
     */
    const val PLAZA_CHATMATES_RECOMMEND = "/plaza/chatmates/recommend"
    const val PLAZA_CHATMATES_ADD = "/plaza/chatmates/add"
    const val PLAZA_CHATMATES_EDIT = "/plaza/chatmates/edit"
    const val PLAZA_CHATMATES_BOOKING = "/plaza/chatmates/booking"
    /**
     * Add and handle each extend the booking path by one segment, so all three booking entries
     * share /plaza/chatmates/booking.
     */
    const val PLAZA_CHATMATES_BOOKING_ADD = "/plaza/chatmates/booking/add"
    const val PLAZA_CHATMATES_BOOKING_HANDLE = "/plaza/chatmates/booking/handle"
}
