/*
 * Turns an annotation's relative coordinates into pixel points by scaling with the view's width
 * and height, and measures the straight-line distance between its start and end.
 */
package com.solvilia.sdk;

import android.graphics.PointF;

abstract class AnnotationRenderer {
   /**
    * Multiplies each coordinate by the matching dimension: x 0.5 and y 0.25 on a 200 by 80 area
    * give the point (100, 20).
    */
   static final PointF getPointFromPercentPoint(PercentPoint annotation, float width, float height) {
      return new PointF(annotation.x * width, annotation.y * height);
   }

   static final float getLength(Annotation annotation, float width, float height) {
      PointF startPoint = getPointFromPercentPoint(annotation.getStartPercentPoint(), width, height);
      PointF endPoint = getPointFromPercentPoint(annotation.getEndPercentPoint(), width, height);
      // Euclidean distance between the scaled points: start (0, 0) and end (30, 40) give 50.
      return (float)Math.sqrt(Math.pow((double)(startPoint.x - endPoint.x), 2.0D) + Math.pow((double)(startPoint.y - endPoint.y), 2.0D));
   }
}
