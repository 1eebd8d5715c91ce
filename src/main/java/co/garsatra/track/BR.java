package co.garsatra.track;

/**
 * Variable ids of the data-bound layouts. The numbering is shared by every module, so an id from one
 * module's BR selects the same variable in another module's binding.
 */
public class BR {
  public static final int _all = 0;

  public static final int clickListener = 1;

  public static final int entity = 2;

  public static final int glide = 3;

  public static final int group = 4;

  public static final int image = 5;

  public static final int state = 6;

  public static final int title = 7;
}
