/*
 * An edit field that rejects typed or pasted text containing emoji or supplementary characters by
 * acting as its own input filter. Each constructor appends the view to any filters already set,
 * such as a length limit, so those run before this one.
 */
package com.jaldenor.view

import android.content.Context
import android.text.InputFilter
import android.text.Spanned
import android.util.AttributeSet
import com.hjq.shape.view.ShapeEditText
import java.util.regex.Pattern
import kotlin.text.Regex

class WorkInputEditText : ShapeEditText, InputFilter {
    val emoji = Pattern.compile(
        "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
        Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE
    )

    constructor(context: Context) : super(context){
        val newFilters = mutableListOf<InputFilter>()
        filters?.let {
            newFilters.addAll(it.toMutableList())
        }
        newFilters.add(this)
        // Reassigning filters is needed because the array returned by the getter is not altered by
        // adding to the copied list.
        filters = newFilters.toTypedArray()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val newFilters = mutableListOf<InputFilter>()
        filters?.let {
            newFilters.addAll(it.toMutableList())
        }
        newFilters.add(this)
        filters = newFilters.toTypedArray()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        val newFilters = mutableListOf<InputFilter>()
        filters?.let {
            newFilters.addAll(it.toMutableList())
        }
        newFilters.add(this)
        filters = newFilters.toTypedArray()
    }

    override fun filter(
        source: CharSequence?, start: Int, end: Int, dest: Spanned?,
        dstart: Int, dend: Int
    ): CharSequence? {

        try {
            // Deletions arrive with an empty source range and are always accepted.
            if (end > start) {
                if (source != null) {
                    val matcher = emoji.matcher(source)
                    if (matcher.find()) {
                        // Returning an empty string rejects the whole inserted chunk, not just the
                        // matching characters.
                        return ""
                    } else {
                        val regex = Regex("[^\\u0000-\\uFFFF]{1,}")

                        val regexOk = Regex("[\\u0000-\\uFFFF]")
                        // Drops the input when it consists only of supplementary characters
                        val target = regexOk.replace(source,"")
                        if (regex.matches(target)) {
                            return ""
                        }
                    }
                }
            }
            // Returning the source accepts it unchanged; a null source throws here and falls into
            // the catch.
            return source!!
        } catch (e: Exception) {
            // Any failure rejects the insertion instead of letting it through.
            return "";
        }
    }

    val input: String
        get() {
            // Never null: an absent text yields an empty string.
            return text?.toString() ?: ""
        }
}
