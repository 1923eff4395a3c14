/*
 * Groups the shapes to draw for one inbox map with a title and an optional centre point for the
 * whole set; the list is mutable, so every holder sees additions.
 */
package com.ixvirio.mysmart911.domain.models.inbox

data class InboxMapInfoModel(
    val shapes: MutableList<InboxShapeModel>,
    //whole shape center
    val mainCentriod: InboxShapeCentroidModel?,
    val title: String
)
