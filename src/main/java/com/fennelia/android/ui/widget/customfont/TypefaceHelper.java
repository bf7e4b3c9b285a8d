package com.fennelia.android.ui.widget.customfont;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.StyleableRes;

/**
 * Loads custom fonts from the assets and applies them to text widgets.
 */

public class TypefaceHelper {

  /**
   * Stores the list of declared custom fonts
   */
  private static TypeFaceObject[] sTypefaceNames;

  /**
   * Returns a custom font from the assets, by its index in the declared fonts.
   * If the typeface is not loaded yet it is created and cached.
   *
   * @param context   The Context to reference
   * @param typeIndex The index of the font-face
   * @return the right {@link Typeface} to be attached to the TextView
   */
  public static Typeface getTypeface(Context context, int typeIndex) {
    // init must run before any custom-font widget is inflated. An empty declaration list counts as
    // not initialised.
    if (sTypefaceNames == null || sTypefaceNames.length == 0) {
      throw new IllegalStateException("Missing font file declarations! Use TypefaceHelper.init()");
    }
    if (typeIndex >= sTypefaceNames.length) {
      throw new IllegalStateException("Index " + typeIndex + " not found in custom fonts!");
    }

    TypeFaceObject typeFaceObject = sTypefaceNames[typeIndex];
    Typeface typeFaceTtf = typeFaceObject.typeFaceTtf;
    // Loaded lazily and cached in the shared entry, so each asset is read once until init is
    // called again.
    if (typeFaceTtf == null) {
      typeFaceTtf = Typeface.createFromAsset(context.getAssets(), typeFaceObject.typeFaceTtfName);
      typeFaceObject.typeFaceTtf = typeFaceTtf;
    }

    return typeFaceTtf;
  }

  /**
   * Declares the font asset paths; their order defines the font indexes
   *
   * @param typeFaces font-faces to initialise
   */
  public static void init(String[] typeFaces) {
    // Calling init again replaces the whole table and drops every cached Typeface.
    sTypefaceNames = new TypeFaceObject[typeFaces.length];
    for (int i = 0; i < typeFaces.length; i++) {
      sTypefaceNames[i] = new TypeFaceObject(typeFaces[i], null);
    }
  }

  /**
   * Reads the font index from the widget attributes and applies that font,
   * except in the layout editor.
   */
  public static void initCustomWidget(TextView textView,
                                      AttributeSet attrs,
                                      @StyleableRes int[] styleable,
                                      @StyleableRes int font) {
    TypedArray array = textView.getContext().getTheme()
        .obtainStyledAttributes(attrs, styleable, 0, 0);
    int type;
    try {
      // A widget without the attribute gets index 0, the first declared font.
      type = array.getInt(font, 0);
    } finally {
      // Recycled in finally, so the TypedArray is released even if getInt throws.
      array.recycle();
    }

    // Skipped in the layout editor, where getTypeface would throw if init has not run.
    if (!textView.isInEditMode()) {
      Typeface typefaceTtf = getTypeface(textView.getContext(), type);
      if (typefaceTtf != null) {
        textView.setTypeface(typefaceTtf);
      }
    }
  }

  /**
   * Applies the first font to the text before {@code changeAt} and the second font
   * to the text after it; the character at {@code changeAt} gets neither.
   */
  public static void setMultipleTypefaces(CustomFontTextView textView,
                                          int firstTyper,
                                          int secondType,
                                          int changeAt) {

    String text = null;
    if (textView != null && textView.getText() != null && textView.getText().toString() != null) {
      text = textView.getText().toString();
    }

    // A changeAt of -1 means there is no split point, and the text is left unchanged.
    if (text == null || changeAt == -1) {
      return;
    }

    Typeface firstTtf = getTypeface(textView.getContext(), firstTyper);
    Typeface secondTtf = getTypeface(textView.getContext(), secondType);

    if (firstTtf != null && secondTtf != null) {
      SpannableStringBuilder sb = new SpannableStringBuilder(text);
      // For example, with "Hello World" and changeAt 5, the first font covers "Hello", the space
      // stays unstyled, and the second covers "World". EXCLUSIVE_INCLUSIVE lets text typed at a
      // span's end take that span's font.
      sb.setSpan(new CustomTypefaceSpan("", firstTtf), 0, changeAt, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
      sb.setSpan(new CustomTypefaceSpan("", secondTtf), changeAt + 1, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
      textView.setText(sb);
    }
  }

  /**
   * Sets the {@link Typeface} at {@code typeIndex} to the {@code textView}{@link TextView}
   * by the {@code context}{@link Context}
   *
   * @param context   The Context to reference
   * @param typeIndex The index of the font-face
   * @param textView  The TextView to set the font
   */
  public static void setTypeface(Context context, int typeIndex, TextView textView) {
    textView.setTypeface(getTypeface(context, typeIndex));
  }

  /**
   * Defines an interface structure for a specific custom font
   */
  private static class TypeFaceObject {
    private String typeFaceTtfName;
    private Typeface typeFaceTtf;

    public TypeFaceObject(String typeFaceTtfName, Typeface typeFaceTtf) {
      this.typeFaceTtfName = typeFaceTtfName;
      this.typeFaceTtf = typeFaceTtf;
    }
  }

  /**
   * Span that draws its text with a given {@link Typeface}, faking the styles the font lacks
   */
  @SuppressLint("ParcelCreator")
  private static class CustomTypefaceSpan extends TypefaceSpan {
    private final Typeface newType;

    public CustomTypefaceSpan(String family, Typeface type) {
      // The family string plays no part in drawing, because both update methods replace the
      // typeface directly.
      super(family);
      newType = type;
    }

    private static void applyCustomTypeFace(Paint paint, Typeface tf) {
      int oldStyle;
      Typeface old = paint.getTypeface();
      if (old == null) {
        oldStyle = 0;
      } else {
        oldStyle = old.getStyle();
      }

      // Fake holds the styles the paint had but the new font lacks. For example, old BOLD_ITALIC
      // (3) with tf BOLD (1) gives 2, so only italic is faked.
      int fake = oldStyle & ~tf.getStyle();
      if ((fake & Typeface.BOLD) != 0) {
        paint.setFakeBoldText(true);
      }

      if ((fake & Typeface.ITALIC) != 0) {
        // A negative skew slants the glyphs to the right to imitate italic.
        paint.setTextSkewX(-0.25f);
      }

      paint.setTypeface(tf);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
      applyCustomTypeFace(ds, newType);
    }

    /**
     * Applied when measuring as well as drawing, so the measured widths match the glyphs actually
     * drawn.
     */
    @Override
    public void updateMeasureState(TextPaint paint) {
      applyCustomTypeFace(paint, newType);
    }
  }
}
