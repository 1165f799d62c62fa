package com.anythink.debug.bean

/**
 * What a page hands to the share action: its texts.
 */
class DebuggerShareBean(val text: String)
