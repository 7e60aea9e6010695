/*
 * Declares an empty class with no members.
 */
package com.dorrenor.base

class BaseDialogFragmentKt
