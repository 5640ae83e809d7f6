package app.repo

import android.content.ContentResolver

/** The MediaStore the local media browser reads (GetFolderListTask). */
class ContentResolverSource(val resolver: ContentResolver)
