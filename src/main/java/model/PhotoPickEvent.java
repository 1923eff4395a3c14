package model;

/**
 * Bus event: the add-person form asks its host to show the picked photo. It carries no data.
 */
public class PhotoPickEvent {
}
