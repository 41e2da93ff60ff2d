/*
 * Turns a target study plan into display wrappers and builds fake study data for tests.
 * convertTargetPlanToStudyTargetItemWrapper walks the plan's stages in order and passes each one
 * to convertTargetStageToStudyTargetStageWrapper with its index and the total stage count. That
 * method needs both so it can flag the first course of the first stage and the last course of the
 * last stage across the whole plan. The create methods return placeholder comments, targets and a
 * TargetStudyPlanEntity shaped like the converter's input.
 */
package com.bralatec.module_study.data.helper

import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.bean.study.StudyPlanStageEntity
import com.bralatec.lib_base.bean.study.StudyTargetCommentEntity
import com.bralatec.lib_base.bean.study.StudyTargetEntity
import com.bralatec.lib_base.bean.study.TargetStudyPlanEntity
import com.bralatec.lib_common.utils.NumberUtil
import com.bralatec.module_study.data.CommonItems.StudyTargetCourseItem
import com.bralatec.module_study.data.CommonItems.StudyTargetStageWrapper
import com.bralatec.module_study.data.CommonItems.StudyTargetWithContentItemWrapper
import kotlin.math.abs

class StudyDataHelper {

    companion object {

        const val TEST_FAKE_STUDY_CART = false
        const val TEST_FAKE_STUDY_TARGET = false
        const val TEST_FAKE_STUDY_TARGET_COMMENTS = false
        const val TEST_FAKE_STUDY_COURSE_TARGETS = false

        @JvmStatic
        fun convertTargetPlanToStudyTargetItemWrapper(
            targetHeaderId:String,
            targetHeaderName: String,
            plan: TargetStudyPlanEntity
        ):StudyTargetWithContentItemWrapper{
            val stages = ArrayList<StudyTargetStageWrapper>()
            val targetPlanId = plan.idString

            // A null stage list counts as zero, so the wrapper gets an empty stage list.
            val stageCount = plan.courseStudyPlanStages?.size ?: 0
            plan.courseStudyPlanStages?.forEachIndexed { index, studyPlanStageEntity ->
                stages.add(convertTargetStageToStudyTargetStageWrapper(
                    studyPlanStageEntity,
                    targetPlanId,
                    targetHeaderId,
                    index,
                    stageCount,
                    null
                ))
            }

            // The header name fills two constructor slots, and the plan id is carried alongside
            // the built stages.
            return StudyTargetWithContentItemWrapper(
                targetHeaderId,
                targetHeaderName,
                targetHeaderName,
                stages,
                targetPlanId,
                false
            )
        }

        @JvmStatic
        fun convertTargetStageToStudyTargetStageWrapper(
            stage: StudyPlanStageEntity,
            targetPlanId: String? = null,
            targetLabelId: String? = null,
            stageIndex: Int,
            stageCount: Int,
            stageIndexName: String?
        ): StudyTargetStageWrapper {
            // With stageCount 3, only stageIndex 2 is last; with stageCount 0, no index matches.
            val isLast = stageIndex == stageCount - 1
            val isStageFirst = stageIndex == 0
            val stageCourses = ArrayList<StudyTargetCourseItem>()

            val courseCountOfStage = stage.courses?.size ?: 0
            stage.courses?.forEachIndexed { index, courseEntity ->
                val isFirst = index == 0 && isStageFirst
                // With 3 stages and 4 courses in the last stage, only the course at index 3 of
                // stage 2 is flagged as the end.
                val isEnd = index == courseCountOfStage - 1 && isLast
                stageCourses.add(StudyTargetCourseItem(isFirst, courseEntity.isBought, courseEntity).also {
                    it.isLastOfAll = isEnd
                    // This path has no plan list, so the plan count and plan index are set to -1.
                    it.containingTargetPlanCount = -1
                    it.containingStageCount = stageCount
                    it.targetPlanIndex = -1
                    it.stageIndex = stageIndex
                    it.containingTargetPlanId = targetPlanId
                    it.containingTargetStageId = stage.id
                })
            }

            // A caller-supplied name wins; otherwise the label uses the 1-based index, so
            // stageIndex 2 formats the number 3.
            val parsedStageIndexName = stageIndexName ?: "第${NumberUtil.int2chineseNum(stageIndex + 1)}阶段"

            return StudyTargetStageWrapper(isStageFirst, parsedStageIndexName, stage.name, stageCourses).also {
                it.id = stage.idString
                it.targetPlanId = targetPlanId
                it.targetLabelId = targetLabelId
                it.stageIndex = stageIndex
                it.isBought = stage.isBought()
            }
        }

        @JvmStatic
        fun createFakeStudyTargetComments(page: Int, size: Int): List<StudyTargetCommentEntity> {
            val comments = ArrayList<StudyTargetCommentEntity>()

            (0 until size).forEach {
                comments.add(StudyTargetCommentEntity().apply {
                    // The id joins page and index with no separator, so page 2, item 0 gives
                    // com-20.
                    idString = "com-$page$it"
                })
            }

            return comments
        }

        @JvmStatic
        fun createFakeStudyTargets(): List<StudyTargetEntity> {
            val targets = ArrayList<StudyTargetEntity>()

            (0 until 3).forEach {
                // Builds exactly three targets, with ids target-0, target-1 and target-2.
                targets.add(StudyTargetEntity(0, null, 0, 0, "目标-$it", "目标1", 0, "").apply {
                    idString = "target-$it"
                })
            }

            return targets
        }

        @JvmStatic
        fun createFakeStudyTargetCoursesForTest(targetLabelId: String): TargetStudyPlanEntity {
            // Stage and course counts derive from the label id so each label gets a stable fake layout
            val stageCount = abs(targetLabelId.hashCode()) % 3 + 2
            val stages = ArrayList<StudyPlanStageEntity>()

            (0 until stageCount).forEach { stageIndex ->
                val courses = ArrayList<CourseEntity>()
                // The second term is 0, 1, 2, 0 for stages 0 to 3 because 97 % 3 is 1, so each
                // stage holds 2 to 7 courses.
                val courseCountOfStage = abs(targetLabelId.hashCode()) % 4 + (stageIndex * 97 % 3) + 2
                (0 until courseCountOfStage).forEach { courseIndex ->
                    courses.add(CourseEntity().apply {
                        // The id encodes label, stage and position, which keeps course ids
                        // distinct within one label.
                        id = "course-$targetLabelId-stage-$stageIndex-$courseIndex"
                    })
                }

                // Every stage gets the same first argument, built from the label, so stages differ
                // only by their course lists.
                stages.add(StudyPlanStageEntity(
                    "stage${targetLabelId}",
                    -1,
                    false,
                    courses
                ))
            }

            // The plan id is the prefix plus the label; the remaining fields are empty, null or
            // zero, and the generated stages go last.
            return TargetStudyPlanEntity(
                String.format("targetLabelId-${targetLabelId}"),
                "",
                null,
                0.0f,
                null,
                false,
                0.0f,
                0.0f,
                "",
                "",
                "",
                stages
            )
        }
    }
}
