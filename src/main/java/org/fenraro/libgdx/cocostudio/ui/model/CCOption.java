/*
 * Holds one widget's options as libGDX Json reads them. Json fills these private fields by name
 * from the widget's "options" object, and the editor tells it to skip unknown keys. So each field
 * name must match its JSON key exactly, and a key that is absent keeps the value set here. The
 * parsers read the values only through the getters.
 */
package org.fenraro.libgdx.cocostudio.ui.model;

/**
 * A widget's "options"; field names are the JSON keys, initial values the defaults.
 */
public class CCOption {
   private String name = "";
   private float x, y, width, height;
   private float anchorPointX, anchorPointY;
   /**
    * A scale of 1 means a layout that omits scaleX or scaleY leaves the actor at its own size.
    */
   private float scaleX = 1, scaleY = 1;
   private float rotation;
   private boolean visible = true;
   /**
    * Defaulting each component to 255 leaves a widget with no colour keys white and fully opaque.
    */
   private int colorR = 255, colorG = 255, colorB = 255, opacity = 255;
   /**
    * Defaults to false. PanelParser turns an untouchable panel into childrenOnly, and the test
    * layout expects other untouchable widgets to end up disabled.
    */
   private boolean touchAble;
   /**
    * ZOrder keeps the capital Z so that it matches its JSON key.
    */
   private int ZOrder;
   private int actiontag;
   /**
    * PanelParser uses this to choose who sets the size: the background image sizes the group, or
    * width and height size the background.
    */
   private boolean ignoreSize;

   /**
    * Each of these stays null when its key is absent, and findRegion returns null for null. So a
    * parser gets no region for it, rather than an error.
    */
   private ResourceData fileNameData, backGroundImageData, normalData, pressedData, disabledData;
   private String text = "";
   private float fontScale = 1;

   /** An image reference: {"path": "region.png"}. */
   public static class ResourceData {
      /**
       * findRegion strips the directory and the extension from this path, so "ui/ok.png" looks up
       * the region "ok".
       */
      private String path;

      public String getPath() {
         return path;
      }
   }

   public String getName() {
      return name;
   }

   public float getX() {
      return x;
   }

   public float getY() {
      return y;
   }

   public float getWidth() {
      return width;
   }

   public float getHeight() {
      return height;
   }

   public float getAnchorPointX() {
      return anchorPointX;
   }

   public float getAnchorPointY() {
      return anchorPointY;
   }

   public float getScaleX() {
      return scaleX;
   }

   public float getScaleY() {
      return scaleY;
   }

   public float getRotation() {
      return rotation;
   }

   public boolean isVisible() {
      return visible;
   }

   public int getColorR() {
      return colorR;
   }

   public int getColorG() {
      return colorG;
   }

   public int getColorB() {
      return colorB;
   }

   public int getOpacity() {
      return opacity;
   }

   public boolean isTouchAble() {
      return touchAble;
   }

   public int getZOrder() {
      return ZOrder;
   }

   public int getActiontag() {
      return actiontag;
   }

   public boolean isIgnoreSize() {
      return ignoreSize;
   }

   public ResourceData getFileNameData() {
      return fileNameData;
   }

   public ResourceData getBackGroundImageData() {
      return backGroundImageData;
   }

   public ResourceData getNormalData() {
      return normalData;
   }

   public ResourceData getPressedData() {
      return pressedData;
   }

   public ResourceData getDisabledData() {
      return disabledData;
   }

   public String getText() {
      return text;
   }

   public float getFontScale() {
      return fontScale;
   }
}
