/*
 * Turns the gap between a date and a reference now into a localized relative-time string. The size
 * of the gap picks the rounding unit, and gaps of four weeks or more switch to plural resources.
 */
package br.com.welrelia.module.social.utils

import android.content.Context
import android.text.format.DateUtils
import br.com.welrelia.module.social.R
import java.util.Date

class DateHandler {

    fun getRelativeDate(context: Context, date: Date, dateNow: Date): String {

        // This is positive when date lies in the past, and the when below branches only on this
        // millisecond gap.
        val difference = dateNow.time - date.time

        // Each range passes its own unit as minResolution to DateUtils, so a 90-second gap is
        // rounded to minutes rather than seconds.
        return when (difference) {
            in 0 until 60000 -> //   0Secs <= dateDiff < 60Secs
                DateUtils.getRelativeTimeSpanString(date.time, dateNow.time, 1000).toString()
            in 60000 until 3600000 -> //   60Secs <= dateDiff < 1Hour
                DateUtils.getRelativeTimeSpanString(date.time, dateNow.time, 60000).toString()
            in 3600000 until 86400000 -> //   1Hour <= dateDiff < 1Day
                DateUtils.getRelativeTimeSpanString(date.time, dateNow.time, 3600000).toString()
            in 86400000 until 604800000 -> //   1Day <= dateDiff < 1Week
                DateUtils.getRelativeTimeSpanString(date.time, dateNow.time, 86400000).toString()
            in 604800000 until 2419200000 -> //   1Week <= dateDiff < 4Weeks
                DateUtils.getRelativeTimeSpanString(date.time, dateNow.time, 604800000).toString()
            in 2419200000 until 29030400000 -> { //   4Weeks <= dateDiff < 12Months (4 weeks = 1 month, 28 days = 1 month)
                // A month is counted as 28 days, and integer division drops the remainder, so
                // 5,000,000,000 ms gives 2 and is read through the months_ago plural with quantity
                // 2.
                val quantity = (difference / 2419200000).toInt()
                return context.resources.getQuantityString(
                    R.plurals.months_ago,
                    quantity,
                    quantity
                )
            }

            in Long.MIN_VALUE..-1 -> //   Date is in the future
                DateUtils.getRelativeTimeSpanString(dateNow.time, date.time, 60000).toString()

            else -> { //   12Months <= dateDiff
                // A year here is twelve 28-day months, or 336 days, so a gap of 60,000,000,000 ms
                // gives a quantity of 2.
                val quantity = (difference / 29030400000).toInt()
                return context.resources.getQuantityString(
                    R.plurals.years_ago,
                    quantity,
                    quantity
                )
            }
        }

    }
}
