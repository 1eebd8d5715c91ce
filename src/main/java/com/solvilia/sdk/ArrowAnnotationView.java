/*
 * Draws arrow annotations by handing each draw to a new ArrowRenderer built from two colour
 * resources. The two shorter constructors chain to the three-argument one, which passes everything
 * to AnnotationView and then sets the layer type.
 */
package com.solvilia.sdk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

public final class ArrowAnnotationView extends AnnotationView {
   private Paint mStrokePaint;

   public ArrowAnnotationView(Context context) {
      // Supplies a null AttributeSet and style 0 so all construction runs through the
      // three-argument constructor.
      this(context, (AttributeSet)null, 0);
   }

   public ArrowAnnotationView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public ArrowAnnotationView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      this.setLayerType(1, this.mStrokePaint);
   }

   /**
    * Both colours are read again and a new renderer is made on every call, so nothing is cached
    * between draws.
    */
   @Override
   protected void drawAnnotation(Annotation annotation, Canvas canvas) {
      int fillColor = this.getResources().getColor(R.color.arrow_annotation_fill_color);
      int strokeColor = this.getResources().getColor(R.color.arrow_annotation_stroke_color);
      (new ArrowRenderer(fillColor, strokeColor)).drawAnnotation(annotation, canvas);
   }
}
