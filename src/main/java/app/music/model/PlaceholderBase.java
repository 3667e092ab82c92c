/*
 * Declares an empty public class with no fields and no methods of its own.
 */
package app.music.model;

public class PlaceholderBase {}
