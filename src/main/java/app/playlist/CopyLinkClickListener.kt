/*
 * Copies the given url to the system clipboard as plain text when the attached view is clicked,
 * then shows a long toast confirming the copy.
 */
package app.playlist

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View

internal class CopyLinkClickListener(private val context: Context, private val url: String) : View.OnClickListener {
    override fun onClick(view: View) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("label", url)
        clipboard.setPrimaryClip(clip)
        ToastHelper.showLongToast(context, "Link Copied to clipboard!")
    }


}
