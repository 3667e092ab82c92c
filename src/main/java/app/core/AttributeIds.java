/*
 * Two fixed arrays of integer attribute identifiers, one grouped for color attributes and one for
 * text attributes.
 */
package app.core;

public final class AttributeIds {
   public static final int[] colorAttrIds = {2130968838, 2130968839, 2130968843, 2130968846};
   public static final int[] textAttrIds = {16843037, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160,
         2130969161, 2130969162};
}
