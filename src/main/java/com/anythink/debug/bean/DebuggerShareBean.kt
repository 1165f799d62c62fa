package com.anythink.debug.bean

/**
 * What a page hands to the share action.
 */
class DebuggerShareBean
