/*
 * Empty FileProvider subclass; all content-URI handling comes from FileProvider itself.
 */
package com.lanvotix.ktv.provider

import androidx.core.content.FileProvider

class UpdateFileProvider : FileProvider()
