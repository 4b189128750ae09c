package com.ca.dg.model.anchor;

/**
 * A stream of the anchor lobby; the lobby keeps the list and reads nothing from it.
 */
public class AnchorVideo {
}
