/*
 * Package-private marker annotation with no members, placed on PlaybackParams arguments.
 */
package com.garlelin.audio;

@interface NonNull {
}
