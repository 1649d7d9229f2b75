/*
 * Turns an ImageView widget into a scene2d Image of the atlas region that its fileNameData names.
 */
package org.fenraro.libgdx.cocostudio.ui.parser;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import org.fenraro.libgdx.cocostudio.ui.BaseWidgetParser;
import org.fenraro.libgdx.cocostudio.ui.CocoStudioUIEditor;
import org.fenraro.libgdx.cocostudio.ui.model.CCOption;
import org.fenraro.libgdx.cocostudio.ui.model.CCWidget;

/**
 * ImageView -> Image of the region in fileNameData.
 */
public class ImageViewParser extends BaseWidgetParser {
   @Override
   public String getClassName() {
      return "ImageView";
   }

   @Override
   public Actor parse(CocoStudioUIEditor editor, CCWidget cc, CCOption option) {
      TextureRegion region = editor.findRegion(option.getFileNameData());
      // With no image path the widget still becomes an Image, just an empty one, so the actor tree
      // keeps its shape.
      return region == null ? new Image() : new Image(region);
   }
}
