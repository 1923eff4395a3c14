package com.ixvirio.mysmart911.domain.models.preferences

/** Model class for a ID object. */
data class IdModel(val id: Int)
