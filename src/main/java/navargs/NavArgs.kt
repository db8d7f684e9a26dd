package navargs

import android.os.Bundle
import models.ContentType

/** A long argument: navigation stores it as a Long, or as a String when it comes as text. */
@Suppress("DEPRECATION")
fun Bundle.getLongArg(key: String): Long = (get(key) as? Long) ?: getString(key)!!.toLong()

/** A content type argument, stored by its name. */
fun Bundle.getContentTypeArg(key: String): ContentType = ContentType.valueOf(getString(key)!!)
