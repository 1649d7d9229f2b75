package org.fenraro.libgdx.cocostudio.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.ObjectMap;

import org.fenraro.libgdx.cocostudio.ui.model.CCOption;
import org.fenraro.libgdx.cocostudio.ui.model.CCWidget;
import org.fenraro.libgdx.cocostudio.ui.parser.ButtonParser;
import org.fenraro.libgdx.cocostudio.ui.parser.ImageViewParser;
import org.fenraro.libgdx.cocostudio.ui.parser.LabelParser;
import org.fenraro.libgdx.cocostudio.ui.parser.PanelParser;

/**
 * Reads a CocoStudio UI layout ({"widgetTree": widget}) and builds its scene2d actors; images
 * come from the given atlases, text uses the bitmap font data/impact.fnt.
 */
public class CocoStudioUIEditor {
   private static final String FONT_FILE = "data/impact.fnt";

   private final FileHandle jsonFile;
   private final CCWidget widgetTree;
   private final Array<TextureAtlas> atlases;
   private final FileHandle fontFile;
   /**
    * Parsers are keyed by widget classname; adding one with the same name replaces the earlier
    * one.
    */
   private final ObjectMap<String, BaseWidgetParser> parsers = new ObjectMap<String, BaseWidgetParser>();
   private final ObjectMap<String, Array<Actor>> actors = new ObjectMap<String, Array<Actor>>();
   private final ObjectMap<Integer, Actor> actionActors = new ObjectMap<Integer, Actor>();
   private BitmapFont font;
   private Group root;

   /**
    * ttfs and bitmapFonts are the usual CocoStudio font tables; this project's layouts use
    * neither. defaultFont, when given, replaces data/impact.fnt. The atlases are copied, so the
    * caller may reuse its array.
    */
   public CocoStudioUIEditor(FileHandle jsonFile, ObjectMap<String, FileHandle> ttfs,
         ObjectMap<String, BitmapFont> bitmapFonts, FileHandle defaultFont, Array<TextureAtlas> textureAtlas) {
      this.jsonFile = jsonFile;
      this.atlases = new Array<TextureAtlas>(textureAtlas);
      this.fontFile = defaultFont != null ? defaultFont : Gdx.files.internal(FONT_FILE);
      Json json = new Json();
      // Keys that CCWidget and CCOption don't declare are skipped rather than failing the read.
      json.setIgnoreUnknownFields(true);
      widgetTree = json.readValue(CCWidget.class, new JsonReader().parse(jsonFile).get("widgetTree"));
      // A layout without "widgetTree" fails here in the constructor, not later in createGroup().
      if (widgetTree == null)
         throw new GdxRuntimeException("No widgetTree in " + jsonFile);
      // Only these four classnames can be built; any other makes parseWidget throw.
      addParser(new PanelParser());
      addParser(new ImageViewParser());
      addParser(new ButtonParser());
      addParser(new LabelParser());
   }

   private void addParser(BaseWidgetParser parser) {
      parsers.put(parser.getClassName(), parser);
   }

   /** The root group of the layout, built on the first call. */
   public Group createGroup() {
      if (root == null) {
         Actor actor = parseWidget(null, widgetTree);
         // A root that is not a Group is wrapped in one, so callers always get a Group.
         if (actor instanceof Group)
            root = (Group) actor;
         else {
            root = new Group();
            root.addActor(actor);
         }
      }
      return root;
   }

   // Builds a widget and, for a Panel, its children in z order.
   private Actor parseWidget(Group parent, CCWidget widget) {
      BaseWidgetParser parser = parsers.get(widget.getClassname());
      if (parser == null)
         throw new GdxRuntimeException("Unsupported widget class " + widget.getClassname() + " in " + jsonFile);
      CCOption option = widget.getOptions();
      Actor actor = parser.parse(this, widget, option);
      // A panel is finished by commonParse before its children are built. Each child gets that
      // panel as parent before it is added.
      parser.commonParse(this, widget, option, parent, actor);
      if (actor instanceof Group && widget.getChildren().size() != 0) {
         Group group = (Group) actor;
         for (CCWidget child : widget.getChildren())
            group.addActor(parseWidget(group, child));
         // Sorting runs once all children have been added.
         parser.sort(widget, group);
      }
      return actor;
   }

   /** The first actor with that name, or null. */
   @SuppressWarnings("unchecked")
   public <T extends Actor> T findActor(String name) {
      // Builds the layout first, so lookups made before createGroup() still find names.
      createGroup();
      Array<Actor> named = actors.get(name);
      // If two actors share a name, the first registered one is returned. The unchecked cast fails
      // at the caller's assignment if the actor's type differs.
      return named == null ? null : (T) named.first();
   }

   public ObjectMap<String, Array<Actor>> getActors() {
      return actors;
   }

   public ObjectMap<Integer, Actor> getActionActors() {
      return actionActors;
   }

   /** The atlas region a resource path names ("dir/region.png" -> "region"); null for no path. */
   public TextureRegion findRegion(CCOption.ResourceData data) {
      // Having no image is allowed and gives null. A path that names a missing region throws
      // instead.
      if (data == null || data.getPath() == null || data.getPath().length() == 0)
         return null;
      String name = data.getPath();
      // If there is no slash, lastIndexOf gives -1 and the whole path is kept. "a/b.c.png" gives
      // "b.c".
      name = name.substring(name.lastIndexOf('/') + 1);
      if (name.lastIndexOf('.') >= 0)
         name = name.substring(0, name.lastIndexOf('.'));
      // Atlases are searched in the order given, and the first match wins.
      for (TextureAtlas atlas : atlases) {
         TextureRegion region = atlas.findRegion(name);
         if (region != null)
            return region;
      }
      throw new GdxRuntimeException("No atlas region " + name + " for " + jsonFile);
   }

   /** The font of every Label and Button, loaded once. */
   public BitmapFont getFont() {
      // Loaded lazily, so a layout with no Label or Button never reads the font file.
      if (font == null)
         font = new BitmapFont(fontFile);
      return font;
   }
}
