package com.anythink.debug.view

import android.content.Context

/**
 * A network row: its name as title and its integration state as content.
 */
class IntegrateStatusFoldItemView(context: Context) : FoldItemView(context)
