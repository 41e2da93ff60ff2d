/*
 * Defines the row models for a study list that mixes several kinds of rows. Each row type
 * implements the MultipleItem marker so they can share one list, while the target and stage holder
 * classes nest lists of rows without being rows themselves. Course rows extend BaseCourseItem,
 * which keeps the course in a nullable backing field and exposes it through a non-null property;
 * StudyingCourseItem can take its course from a provider instead. Each type picks its own equals
 * and hashCode, comparing only the class, the course or the id, so mutable flags such as isBought
 * never affect equality.
 */
package com.bralatec.module_study.data

import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.bean.study.CourseProviderInterface
import com.bralatec.lib_base.bean.study.FreeCourseOrderWrapper
import com.bralatec.lib_base.bean.study.StudyPlanStageEntity
import com.bralatec.lib_base.bean.study.TargetStudyPlanEntity

/**
 * Holds no state of its own; it only groups the nested types and the companion helper.
 */
class CommonItems {
    /**
     * Marker with no members; implementing it is what lets a type sit in the mixed row list.
     */
    interface MultipleItem

    class StudyRecommendedCourseHeaderItem : MultipleItem

    class StudyTargetPlanEmptyItem : MultipleItem {
        companion object {
            val ADD_PLAN_EMPTY_ITEM: Boolean = false
        }
    }

    class BaseCourseEmptyItem : MultipleItem {
        /**
         * Only the runtime class is compared, so any two empty items are equal, and hashCode
         * matches by hashing the class.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            return true
        }

        override fun hashCode(): Int {
            return javaClass.hashCode()
        }

    }

    open class BaseCourseItem : MultipleItem {
        /**
         * Stays null only when the no-arg constructor is used; subclasses read and compare it
         * directly in their equality checks.
         */
        protected var courseItemInternal: CourseEntity? = null

        open val courseItem: CourseEntity
            get() {
                // Throws NullPointerException if the no-arg constructor was used and a subclass
                // does not override this getter.
                return courseItemInternal!!
            }

        constructor()

        constructor(courseItem: CourseEntity) {
            courseItemInternal = courseItem
        }

        /**
         * The exact-class check keeps a BaseCourseItem from equaling a subclass instance that
         * holds the same course.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as BaseCourseItem

            if (courseItemInternal != other.courseItemInternal) return false

            return true
        }

        override fun hashCode(): Int {
            // A null course hashes to 0, which matches equals treating two items with null courses
            // as equal.
            return courseItemInternal?.hashCode() ?: 0
        }
    }

    class StudyRecommendedCourseItem : BaseCourseItem {
        /**
         * These flags are left out of equals and hashCode, so toggling them does not change the
         * item's identity.
         */
        var isBought = false
        var isInCart = false

        constructor(courseItem: CourseEntity) : super(courseItem)

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as StudyRecommendedCourseItem
            if (courseItemInternal != other.courseItemInternal) return false
            return true
        }

        override fun hashCode(): Int {
            return courseItemInternal?.hashCode() ?: 0
        }

    }

    class StudyCartCourseItem : BaseCourseItem {
        /**
         * Mutable, and like the flags above it plays no part in equality.
         */
        var isBought = false

        constructor(isBought: Boolean, courseItem: CourseEntity) : super(courseItem) {
            this.isBought = isBought
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as StudyCartCourseItem
            if (courseItemInternal != other.courseItemInternal) return false
            return true
        }

        override fun hashCode(): Int {
            return courseItemInternal?.hashCode() ?: 0
        }
    }

    class StudyingCourseItem : BaseCourseItem {
        /**
         * Set only by the provider constructor; when present, courseItem asks it for a course
         * first.
         */
        var courseProvider: CourseProviderInterface<CourseEntity>? = null

        constructor(courseItem: CourseEntity) : super(courseItem)

        /**
         * Leaves the backing course null, so courseItem throws if the provider later yields no
         * course.
         */
        constructor(courseProvider: CourseProviderInterface<CourseEntity>) : super() {
            this.courseProvider = courseProvider
        }

        /**
         * True only when the provider is a FreeCourseOrderWrapper that currently returns a course;
         * a plain course or an empty wrapper gives false.
         */
        fun isExpiringFreeCourse(): Boolean {
            val wrapper = this.courseProvider
            if (wrapper is FreeCourseOrderWrapper) {
                return wrapper.getCourseOrNull() != null
            }

            return false
        }

        /**
         * Uses the same check as isExpiringFreeCourse, so a result of -1 means the item is not an
         * expiring free course.
         */
        fun getFreeCourseExpireAt(): Long {
            val wrapper = this.courseProvider
            if (wrapper is FreeCourseOrderWrapper) {
                if (wrapper.getCourseOrNull() != null) {
                    return wrapper.expireAt
                }
            }

            return -1
        }

        override val courseItem: CourseEntity
            get() {
                // Example: a provider-built item whose provider returns null falls through to
                // super.courseItem, which then throws because the backing field is null.
                val course = courseProvider?.getCourseOrNull()
                return course ?: super.courseItem
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            // The base check compares the backing course, not the provider's course, so two
            // provider-built items compare equal on null courses before their providers are
            // compared.
            if (!super.equals(other)) return false

            other as StudyingCourseItem

            if (courseProvider != other.courseProvider) return false

            return true
        }

        override fun hashCode(): Int {
            var result = super.hashCode()
            // For a provider-built item the base hash is 0, so the result is just the provider's
            // hash.
            result = 31 * result + (courseProvider?.hashCode() ?: 0)
            return result
        }
    }

    /**
     * Lets arbitrary data of type T sit in the mixed list, with an optional explicit position and
     * type code.
     */
    class MultipleItemWrapper<T : Any> : MultipleItem {

        companion object {

            fun <T : Any> wrap(item: T): MultipleItemWrapper<T> {
                return MultipleItemWrapper<T>(item)
            }

            fun <T : Any> wrapList(itemList: List<T>): List<MultipleItemWrapper<T>> {
                // Each element gets index and itemType of -1, so its type code is derived from its
                // class.
                return itemList.map { wrap(it) }
            }
        }

        val data: T

        /**
         * -1 means unset; itemIndexInternal reports it as 0.
         */
        var index: Int = -1
        /**
         * -1 means derive the type code from the data's class, so -1 cannot itself be chosen as an
         * explicit code.
         */
        val itemType: Int

        constructor(data: T) {
            this.data = data
            index = -1
            itemType = -1
        }

        constructor(data: T, index: Int, itemType: Int) {
            this.data = data
            this.index = index
            this.itemType = itemType
        }

        /**
         * Example: wrap("x") has itemType -1, so this returns String::class.java.hashCode(),
         * shared by every wrapper of String data.
         */
        fun itemType(): Int {
            if (itemType != -1) {
                return itemType
            }

            return data::class.java.hashCode()
        }

        fun itemIndexInternal(): Int {
            if (index != -1) {
                return index
            }

            return 0
        }

        /**
         * index is not compared, so the same data with the same type code at different positions
         * counts as equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as MultipleItemWrapper<*>

            if (data != other.data) return false
            if (itemType != other.itemType) return false

            return true
        }

        override fun hashCode(): Int {
            var result = data.hashCode()
            // Uses the stored itemType field, not the derived itemType(), consistent with equals.
            result = 31 * result + itemType
            return result
        }
    }

    /**
     * Stage header row; the index and size fields use -1 for unset, and equality is the default
     * identity check.
     */
    open class StudyTargetCourseStageHeaderItem : MultipleItem {
        var targetLabelId: String? = null
        var targetPlanId: String? = null
        var stageIndex = -1
        var allStudyPlanIndex = -1
        var allStudyPlanItemSize = -1
        var isFirst = false
        var name: String? = null
        var desc: String? = null
        var id: String? = null
        var isBought = false

        constructor()

        constructor(isFirst: Boolean, name: String?, desc: String?) {
            this.isFirst = isFirst
            this.name = name
            this.desc = desc
        }

        /**
         * targetLabelId, targetPlanId and the index fields stay at their defaults here.
         */
        constructor(isFirst: Boolean, id: String?, name: String?, desc: String?, isBought: Boolean) {
            this.id = id
            this.isFirst = isFirst
            this.name = name
            this.desc = desc
            this.isBought = isBought
        }
    }

    /**
     * Not a row type; equality and hash depend on id alone, so name, desc and isBought can change
     * freely.
     */
    open class StudyTargetHeaderItemEntity {
        var id: String? = null
        var targetPlanId: String? = null
        var name: String? = null
        var desc: String? = null
        var isBought: Boolean? = null
        var imageUrl: String? = null

        constructor()

        /**
         * id is required at construction though the field itself stays nullable.
         */
        constructor(id: String, name: String?, desc: String?) {
            this.id = id
            this.name = name
            this.desc = desc
        }

        constructor(id: String, name: String?, desc: String?, isBought: Boolean?) {
            this.id = id
            this.name = name
            this.desc = desc
            this.isBought = isBought
        }

        /**
         * The only constructor that also fills targetPlanId.
         */
        constructor(id: String, targetPlanId: String?, name: String?, desc: String?, isBought: Boolean) {
            this.id = id
            this.targetPlanId = targetPlanId
            this.name = name
            this.desc = desc
            this.isBought = isBought
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as StudyTargetHeaderItemEntity

            if (id != other.id) return false

            return true
        }

        override fun hashCode(): Int {
            return id?.hashCode() ?: 0
        }
    }

    /**
     * Stage header that also carries its course rows; the constructor sets inherited fields
     * directly, leaving id and isBought at defaults.
     */
    class StudyTargetStageWrapper : StudyTargetCourseStageHeaderItem {
        var courseItems: List<StudyTargetCourseItem>? = null

        constructor() : super()
        constructor(isFirst: Boolean, name: String?, desc: String?, courseItems: List<StudyTargetCourseItem>) : super() {
            this.isFirst = isFirst
            this.name = name
            this.desc = desc
            this.courseItems = courseItems
        }
    }

    open class StudyTargetsContainerItemWrapper {

        /**
         * Null when built with the no-arg constructor.
         */
        var studyTargets: List<StudyTargetWithContentItemWrapper>? = null

        constructor()

        constructor(studyTargets: List<StudyTargetWithContentItemWrapper>) {
            this.studyTargets = studyTargets
        }
    }

    /**
     * Requires the target list, unlike its parent, which also allows an empty construction.
     */
    class StudyAllTargetItemWrapper(studyTargets: List<StudyTargetWithContentItemWrapper>) : StudyTargetsContainerItemWrapper(studyTargets)

    /**
     * Inherits id-only equality, so changing stages or isExpand does not change equality.
     */
    class StudyTargetWithContentItemWrapper : StudyTargetHeaderItemEntity {
        var stages: List<StudyTargetStageWrapper>? = null
        var isExpand: Boolean = false

        constructor() : super()

        /**
         * The targetContentId argument is stored in targetPlanId.
         */
        constructor(id: String, name: String?, desc: String?, stages: List<StudyTargetStageWrapper>, targetContentId: String?, isExpand: Boolean) : super() {
            this.id = id
            this.targetPlanId = targetContentId
            this.name = name
            this.desc = desc
            this.stages = stages
            this.isExpand = isExpand
        }
    }

    /**
     * Footer row with default identity equality, so only the same instance compares equal.
     */
    class StudyTargetFooterItem : MultipleItem {
        var targetLabelId: String? = null
        var targetPlan: TargetStudyPlanEntity? = null
        var isAllUnLock = false
        var targetPlanId: String? = null

        constructor()

        /**
         * Stores targetContentId as targetPlanId; targetPlan stays null and isAllUnLock stays
         * false.
         */
        constructor(targetLabelId: String, targetContentId: String) {
            this.targetLabelId = targetLabelId
            targetPlanId = targetContentId
        }

        /**
         * Here targetPlanId stays null and the plan entity is kept instead.
         */
        constructor(targetLabelId: String, targetContent: TargetStudyPlanEntity, isAllUnLock: Boolean) {
            this.targetLabelId = targetLabelId
            targetPlan = targetContent
            this.isAllUnLock = isAllUnLock
        }
    }

    class StudyTargetStageExpandItem : MultipleItem {
        /**
         * Both lists start null and are not filled by the constructor.
         */
        var expandCourseEntityList: List<MultipleItem>? = null
        var foldCourseEntityList: List<MultipleItem>? = null
        var stageIndex = -1
        var targetPlanId: String? = null
        var targetPlan: TargetStudyPlanEntity? = null
        var stage: StudyPlanStageEntity? = null

        constructor(targetPlanId: String, targetContent: TargetStudyPlanEntity, stageIndex: Int, stage: StudyPlanStageEntity) {
            this.targetPlanId = targetPlanId
            this.targetPlan = targetContent
            this.stageIndex = stageIndex
            this.stage = stage
        }
    }

    /**
     * Course row carrying position metadata, where -1 means unset; equality is inherited from
     * BaseCourseItem, so only the course is compared.
     */
    class StudyTargetCourseItem : BaseCourseItem {
        var containingTargetPlanId: String? = null
        var containingTargetStageId: String? = null
        var isLastOfAll = false

        var containingTargetPlanCount = -1
        var targetPlanIndex = -1
        var containingStageCount = -1
        var stageIndex = -1
        var allStudyPlanIndex = -1
        var allStudyPlanItemSize = -1
        var isFirstOfAll = false
        var isBought = false

        constructor(isFirstOfAll: Boolean, courseItem: CourseEntity) : super(courseItem) {
            this.isFirstOfAll = isFirstOfAll
        }

        constructor(isFirstOfAll: Boolean, isBought: Boolean, courseItem: CourseEntity) : super(courseItem) {
            this.isFirstOfAll = isFirstOfAll
            this.isBought = isBought
        }
    }

    interface StudyTargetCheckListenerInternal {
        /**
         * Receives both the container, whose checked fields can be updated, and the entity that
         * was tapped.
         */
        fun onTargetClick(all: StudyTargetHeaderContainerItem, target: StudyTargetHeaderItemEntity)
    }

    class StudyTargetHeaderContainerItem : MultipleItem {
        /**
         * Starts at 0 until the constructor assigns it.
         */
        var checkedIndex = 0
        var checkedTargetPlanId: String? = null
        var checkedTargetPlan: TargetStudyPlanEntity? = null
        var targetItems: List<StudyTargetHeaderItemEntity>? = null

        constructor(checkedIndex: Int, checkedTargetPlanId: String?, studyTargetItems: List<StudyTargetHeaderItemEntity>?) {
            this.checkedTargetPlanId = checkedTargetPlanId
            targetItems = studyTargetItems
            this.checkedIndex = checkedIndex
        }

        /**
         * Does nothing when targetItems is null; an index outside the list throws
         * IndexOutOfBoundsException.
         */
        fun markStudyTargetHeaderItemEntityBought(index: Int, isBought: Boolean) {
            targetItems?.get(index)?.isBought = isBought
        }

        /**
         * Any two containers are equal whatever their checked index or items, since only the class
         * is compared.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            return true
        }

        override fun hashCode(): Int {
            return javaClass.hashCode()
        }
    }

    companion object {
        /**
         * Null gives false; otherwise true only when isOpen() returns false for the course.
         */
        fun canAddToCart(courseItem: CourseEntity?): Boolean {
            return courseItem != null && !courseItem.isOpen()
        }
    }
}
