package app.music.model;

/**
 * Header data of a list row; ItemHolder keeps it in header or detail.
 */
public class Header {
}
