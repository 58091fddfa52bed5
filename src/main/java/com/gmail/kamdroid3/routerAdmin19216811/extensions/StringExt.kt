package com.gmail.kamdroid3.routerAdmin19216811.extensions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import com.gmail.kamdroid3.routerAdmin19216811.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.regex.Pattern

/**
 * Quoting makes regex characters in toMatch literal, and \b demands word boundaries, so "net" is
 * not found in "network".
 */
fun String.containsExact(toMatch: String) = Pattern.compile(
        "\\b${Pattern.quote(toMatch)}\\b"
).matcher(this).find()


/**
 * for deserialisation use this function.
 */
fun String?.convertBackToArray(): Array<String>? {
    if (this == null) return null
    // The TypeToken hands Gson the array type. Malformed JSON makes fromJson throw.
    val type = object : TypeToken<Array<String>>() {}.type
    return Gson().fromJson(this, type)
}

/**
 * Only the space character is removed. Tabs and newlines survive except at the ends, where trim
 * drops them.
 */
fun String?.removeSpaces() : String? = this?.replace(" ", "")?.trim()


fun Array<String>?.convertToString(): String? {
    if (this == null) return null
    return Gson().toJson(this)
}

fun String.copyToClipboard(context: Context, toastWithCopiedText : Boolean = false) {
    val clipboard: ClipboardManager? =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
    val label = context.getString(R.string.app_name)

    val clip: ClipData? = ClipData.newPlainText(label, this)
    // If the clipboard service is unavailable, nothing is copied and no toast is shown.
    if (clipboard != null && clip != null) {
        clipboard.setPrimaryClip(clip)
        val string = if(toastWithCopiedText)  context.getString(R.string.copied_toast_with_text,
                context.getString(R.string.copiedToClipboard),
                this)
        else context.getString(R.string.copiedToClipboard)
        context.toast(string)
    }
}

/**
 * with this function, entire of a String or at least one part of String can have hyperLink style,
 * and clickable action
 *@param part  is substring of this SpannableString, to which the hyperlink is added
 */
fun String.hyperLinkPartWithAction(
        part : String,
        actionWhenClicked: () -> Unit
) : SpannableString {
    val spannable = SpannableString(this)
    // Only the first occurrence of part is linked. If part is absent, the text is returned with no
    // span.
    val start = indexOf(part)
    if (start < 0) return spannable
    val end = start + part.length
    val clickableSpan = object : ClickableSpan() {
        override fun onClick(widget : View) {
            actionWhenClicked.invoke()
        }
    }
    spannable.setSpan(clickableSpan, start,end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannable
}


/**
 * another way to send or share info to other apps
 */
fun String.share(context: Context) {
    val intent = Intent(Intent.ACTION_SEND)
    // NEW_TASK lets this start from a non-Activity context, such as the application context.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    intent.type = "text/plain"

    intent.putExtra(Intent.EXTRA_TEXT, this)
    context.startActivity(Intent.createChooser(intent, context.getString(R.string.send_to)))
}

/** we covert back a string ( which was originally created by converting
 * a list|<String>? to string ) to List|<String>?
 */
fun String?.convertBackToList() : MutableList<String>? {
    return if(this == null) null else {
        // This splits on commas only, so an item containing a comma comes back as two. An empty
        // string yields one empty item.
        split(",").map {
            it.trim()
        }.toMutableList()
    }
}

/** describe this package against the expected one */
fun String.checkPackage(expected: String): String =
    if (this == expected) "package: $this" else "package: $this, expected: $expected"
