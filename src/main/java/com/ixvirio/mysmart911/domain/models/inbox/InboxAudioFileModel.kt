/*
 * Holds one java.io.File reference as an inbox audio file value; nothing here checks that the file
 * exists.
 */
package com.ixvirio.mysmart911.domain.models.inbox

import java.io.File

data class InboxAudioFileModel(
    val file: File
)
