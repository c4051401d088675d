package com.beldavik.view.components;

/**
 * Package-private, so only classes in com.beldavik.view.components can use it.
 */
class AnchorSheetBehavior {
}
