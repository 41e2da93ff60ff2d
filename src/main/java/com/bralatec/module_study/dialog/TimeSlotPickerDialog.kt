/*
 * Lets the user pick a start date and an end date in a bottom sheet with two date pickers. Tapping
 * the start or end label shows that label's picker and hides the other one. Picked values are kept
 * in six fields, where -1 means no date has been picked yet. The chosen date is shown in the
 * matching label. Any change to the start date wipes the end date, so the end must be picked after
 * the start.
 */
package com.bralatec.module_study.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bralatec.lib_common.R
import com.bralatec.module_study.databinding.StudyDialogTimeSlotPickerBinding

class TimeSlotPickerDialog :
    BottomSheetDialogFragment() {

    private lateinit var binding: StudyDialogTimeSlotPickerBinding
    /**
     * With -1 as the start value, the first real pick always differs from the stored date and is
     * applied.
     */
    private var startYear:Int =-1
    private var startMonth:Int =-1
    private var startDay:Int =-1
    private var endYear:Int =-1
    private var endMonth:Int =-1
    private var endDay:Int =-1

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = StudyDialogTimeSlotPickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // Only one picker is visible at a time; both labels switch the same pair of views.
        binding.tvStartTime.setOnClickListener {
            binding.startDatePicker.visibility = View.VISIBLE
            binding.endDatePicker.visibility = View.GONE
        }
        binding.tvEndTime.setOnClickListener {
            binding.startDatePicker.visibility = View.GONE
            binding.endDatePicker.visibility = View.VISIBLE
        }
        binding.startDatePicker.setOnDateSelectedListener { year, month, day ->
            updateStartDate(year, month, day)
        }
        binding.endDatePicker.setOnDateSelectedListener { year, month, day ->
            updateEndDate(year, month, day)
        }
    }

    private fun updateStartDate(year: Int, month: Int, day: Int) {
        // Repeat callbacks with the same date are ignored, so picking the same start date again
        // does not clear the end date.
        if (startYear != year || startMonth != month || startDay != day) {
            startYear = year
            startMonth = month
            startDay = day
            binding.tvStartTime.text = dateString(year, month, day)
            // A new start date sets the end fields back to -1 and empties the end label.
            clearEndDate()
        }
    }

    private fun updateEndDate(year: Int, month: Int, day: Int) {
        if (endYear != year || endMonth != month || endDay != day) {
            endYear = year
            endMonth = month
            endDay = day
            binding.tvEndTime.text = dateString(year, month, day)
        }
    }

    private fun clearEndDate() {
        endYear = -1
        endMonth = -1
        endDay = -1
        binding.tvEndTime.text = ""
    }

    private fun dateString(year: Int, month: Int, day: Int): String {
        // Month and day are padded to two digits but the year is not: dateString(2024, 3, 7) gives
        // "2024-03-07" and dateString(2024, 11, 25) gives "2024-11-25".
        return "${year}-" + (if (month < 10) "0$month-" else "$month-") + (if (day < 10) "0$day" else "$day")
    }
}
