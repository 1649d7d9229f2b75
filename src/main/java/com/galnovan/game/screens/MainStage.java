package com.galnovan.game.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.galnovan.game.MyGame;
import com.galnovan.game.entity.CarEntity;

import org.fenraro.libgdx.cocostudio.ui.CocoStudioUIEditor;

/**
 * The 2-D stage of MainScreen (menu, mode, theme, settings) and of SelectScreen (car select).
 * Each panel is the CocoStudio layout ui/Name/Name.json, built on first use and wired to its
 * listeners; the popup (GoldUI) and the shop (ShopUI) open on either stage.
 */
public class MainStage extends Stage {

    /**
     * Static, so each new MainStage replaces the game that every reader of MainStage.game sees.
     */
    public static MyGame game;
    /**
     * Shared by editor() and PlayScreen.handleScore: each clears it and adds just one atlas before
     * building a layout, so after any build it holds only that layout's atlas.
     */
    public static Array<TextureAtlas> textureAtlasList = new Array<TextureAtlas>();
    // MyGame.gold, moved into whichever panel is showing
    public static Label goldText;

    // paint tints in the order of CarHelper.carColor (_r, _y, _b, _g, _m)
    private static final String[] PAINTS = { "d32f2f", "fbc02d", "1976d2", "388e3c", "c2185b" };
    /**
     * Sizes the four wheel arrays; buildSelect looks up luntai0 to luntai6 and their lock, price
     * and label actors, so the layout needs all seven.
     */
    private static final int WHEELS = 7;
    // level buttons of ThemeUI: theme i+1 plays MyGame.sceneNameArray.get(i)
    private static final String[] LEVELS = { "city", "grass", "snow", "desert" };
    // popup titles by UpgradeClickListener's type
    private static final String[] GINFO_TITLES = { "", "UNLOCK PAINT", "UNLOCK WHEELS", "SPEED +5",
            "HANDLING +5", "BRAKING +5", "BUY THIS CAR", "UNLOCK TRACK" };

    public Preferences gamePreferences;
    public SelectScreen selectScreen;
    /**
     * The car shown on the select screen, taken from game.carEntityArray at game.carId each time
     * initSelect runs; resetSelect reads its stats.
     */
    public CarEntity carEntity;
    public CocoStudioUIEditor selectEditor;
    // where the shop's back button returns: 0 menu, 1 select screen, 2 theme panel, 3 mode panel
    public int shopIndex;

    /**
     * Each panel group stays null until its first build and is reused afterwards, apart from
     * menuGroup, which initMenu rebuilds on every call.
     */
    public Group menuGroup, lastGroup, selectGroup, modeGroup, themeGroup, setGroup, ginfoGroup;
    public Actor logoImage;

    // car select
    public Button play, leftSelect, rightSelect, speedHandle, handling, braking;
    public Actor carClocked, carBuy, carPrice;
    public Actor selectedImage, dot, paint;
    public Actor jinengjiaqian1, jinengjiaqian2, jinengjiaqian3;
    /**
     * One price actor per upgrade, filled from jinengPrice0 to jinengPrice2.
     */
    public Actor[] jinengPrice = new Actor[3];
    public ColorSwatch[] color = new ColorSwatch[PAINTS.length];
    public Actor[] colorLock = new Actor[PAINTS.length];
    public Actor[] colorPrice = new Actor[PAINTS.length];
    public Actor[] colorPriceLabel = new Actor[PAINTS.length];
    public Actor[] luntai = new Actor[WHEELS];
    public Actor[] luntaiLock = new Actor[WHEELS];
    public Actor[] luntaiPrice = new Actor[WHEELS];
    public Actor[] luntaiPriceLabel = new Actor[WHEELS];
    public Actor proceedImage, proceedEndImage, handlingImage, handlingEndImage, brakingImage, brakingEndImage;
    public Label speedText, handlingText, brakingText;
    private Label carPriceText;

    // theme
    public Button snowTheme, desertTheme;

    // settings: each "on" control lies over its "off" one
    public Actor musicOn, musicOff, soundOn, tilt, touch, auto, manual;

    // popup and shop
    private Label ginfoTitle, ginfoPrice;
    private Button ginfoOk;
    private UpgradeClickListener ginfoBuy;
    private Group shopGroup;

    public MainStage(MyGame game, Viewport viewport) {
        super(viewport);
        MainStage.game = game;
        gamePreferences = Gdx.app.getPreferences("CAR");
        // The font must already be loaded; AssetManager.get throws for an asset that is not
        // loaded.
        BitmapFont font = MyGame.assetManager.get("data/impact.fnt", BitmapFont.class);
        // a new start of the game (new assets, maybe a new GL context) needs a label of its own
        if (goldText == null || goldText.getStyle().font != font) {
            LabelStyle style = new LabelStyle(font, Color.WHITE);
            style.background = new TextureRegionDrawable(
                    MyGame.assetManager.get("common/MainScreen.atlas", TextureAtlas.class).findRegion("goldbox"));
            // An anonymous Label subclass, so the text tracks MyGame.gold on every act without
            // anything pushing updates to it.
            goldText = new Label(String.valueOf(MyGame.gold), style) {
                @Override
                public void act(float delta) {
                    super.act(delta);
                    setText(String.valueOf(MyGame.gold)); // races and purchases change it
                }
            };
            goldText.setFontScale(1.3f);
            goldText.setAlignment(Align.center);
            goldText.setBounds(650, 436, 140, 34);
        }
    }

    /**
     * Null until the first MainStage is constructed; PlayScreen.handleScore checks for that.
     */
    public static Label getGoldText() {
        return goldText;
    }

    // The listeners re-add a panel to bring it to the front (older libGDX moved it); 1.11 ignores
    // adding an actor that is already there, so it is taken out first.
    @Override
    public void addActor(Actor actor) {
        // Removing with unfocus false leaves any keyboard or scroll focus in place, since the
        // actor goes straight back on as the last, topmost child.
        if (actor.getParent() == getRoot())
            getRoot().removeActor(actor, false);
        super.addActor(actor);
    }

    // A layout over its own atlas; the shared atlas list is rebuilt for each editor.
    private static CocoStudioUIEditor editor(String name) {
        // Cleared before adding, so the list handed to the editor holds this layout's atlas alone.
        textureAtlasList.clear();
        textureAtlasList.add(atlas(name));
        return new CocoStudioUIEditor(Gdx.files.internal("ui/" + name + "/" + name + ".json"), null, null, null,
                textureAtlasList);
    }

    /**
     * Reads an atlas already loaded into MyGame.assetManager under ui/Name/Name.atlas;
     * AssetManager.get throws if it is not loaded.
     */
    private static TextureAtlas atlas(String name) {
        return MyGame.assetManager.get("ui/" + name + "/" + name + ".atlas", TextureAtlas.class);
    }

    public void initMenu() {
        // No null check here: every call builds a new menu group and logo, replacing the previous
        // ones in the fields.
        CocoStudioUIEditor editor = editor("MenuUI");
        menuGroup = editor.createGroup();
        editor.findActor("start").addListener(new OpenSelectClickListener(this));
        editor.findActor("settings").addListener(new OpenSettingsListener(this));
        editor.findActor("freeCash").addListener(new FreeCashButtonListener(this));
        // the logo leaves the group: the listeners add it over the menu on their own
        logoImage = editor.findActor("logo");
        logoImage.addListener(new SplashRestartListener(this));
        addActor(menuGroup);
        // Added after menuGroup, so it is the later child of the root and draws on top.
        addActor(logoImage);

        if (game.uiMusic != null)
            game.uiMusic.stop(); // a restarted splash brings a new track
        // The track comes from the asset manager, so a later initMenu gets the same Music object,
        // and the stop above rewinds it.
        game.uiMusic = MyGame.assetManager.get("sound/background_ui.ogg", Music.class);
        game.uiMusic.setLooping(true);
        if (game.musicOn)
            game.uiMusic.play();
    }

    public void initSelect() {
        // The select panel is built once; later calls only re-add and refresh it.
        if (selectGroup == null)
            buildSelect();
        addActor(selectGroup);
        // A label has one parent, so this moves the gold box off whichever panel held it before.
        selectGroup.addActor(goldText);
        carEntity = game.carEntityArray.get(game.carId);
        // The arrows disable at the ends of MyGame.candidate: with five candidates, carId 0
        // disables left and carId 4 disables right.
        leftSelect.setDisabled(game.carId <= 0);
        rightSelect.setDisabled(game.carId >= MyGame.candidate.length - 1);
        // resetSelect calls selectScreen.showCar, so selectScreen has to be assigned before
        // initSelect runs.
        resetSelect();
    }

    private void buildSelect() {
        CocoStudioUIEditor e = selectEditor = editor("SelectUI");
        selectGroup = e.createGroup();

        Group colorsPanel = e.findActor("colorsPanel");
        TextureRegion swatch = atlas("SelectUI").findRegion("swatch");
        for (int i = 0; i < color.length; i++) {
            color[i] = new ColorSwatch(swatch, Color.valueOf(PAINTS[i]));
            // Swatches sit in a row at y 355, 65 apart: for i 0 to 4 their left edges are 303,
            // 368, 433, 498 and 563, each 50 wide.
            color[i].setBounds(303 + 65 * i, 355, 50, 50);
            color[i].addListener(new ColorSelectListener(this, i));
            colorsPanel.addActorAt(0, color[i]); // under its lock and price tag
            colorLock[i] = e.findActor("colorLock" + i);
            colorPrice[i] = e.findActor("colorPrice" + i);
            colorPrice[i].addListener(new GoldPurchaseListener(this, i));
            colorPriceLabel[i] = e.findActor("colorPriceLabel" + i);
        }
        for (int i = 0; i < WHEELS; i++) {
            luntai[i] = e.findActor("luntai" + i);
            luntai[i].addListener(new WheelSelectListener(this, i));
            luntaiLock[i] = e.findActor("luntaiLock" + i);
            luntaiPrice[i] = e.findActor("luntaiPrice" + i);
            luntaiPrice[i].addListener(new OpenInfoClickListener(this, i));
            luntaiPriceLabel[i] = e.findActor("luntaiPriceLabel" + i);
        }
        speedHandle = e.findActor("speedHandle");
        speedHandle.addListener(new SpeedUpgradeListener(this));
        handling = e.findActor("handling");
        handling.addListener(new HandlingUpgradeListener(this));
        braking = e.findActor("braking");
        braking.addListener(new BrakingUpgradeListener(this));
        jinengjiaqian1 = e.findActor("jinengjiaqian1");
        jinengjiaqian2 = e.findActor("jinengjiaqian2");
        jinengjiaqian3 = e.findActor("jinengjiaqian3");
        for (int i = 0; i < jinengPrice.length; i++)
            jinengPrice[i] = e.findActor("jinengPrice" + i);

        selectedImage = e.findActor("selectedImage");
        dot = e.findActor("dot");
        paint = e.findActor("paint");
        paint.addListener(new ColorPanelOpenListener(this));
        e.findActor("wheels").addListener(new WheelPanelOpenListener(this));
        e.findActor("upgrade").addListener(new UpgradePanelOpenListener(this));

        leftSelect = e.findActor("leftSelect");
        leftSelect.addListener(new PrevCarClickListener(this));
        rightSelect = e.findActor("rightSelect");
        rightSelect.addListener(new NextCarClickListener(this));
        carClocked = e.findActor("carClocked");
        carPrice = e.findActor("carPrice");
        carPriceText = e.findActor("carPriceText");
        carPriceText.setAlignment(Align.center);
        carBuy = e.findActor("carBuy");
        carBuy.addListener(new BuyCarListener(this));
        play = e.findActor("play");
        play.addListener(new PlayButtonClickListener(this));
        e.findActor("back").addListener(new MenuBackClickListener(this));
        e.findActor("freeCash").addListener(new FreeCashListener(this));

        proceedImage = e.findActor("proceedImage");
        proceedEndImage = e.findActor("proceedEndImage");
        handlingImage = e.findActor("handlingImage");
        handlingEndImage = e.findActor("handlingEndImage");
        brakingImage = e.findActor("brakingImage");
        brakingEndImage = e.findActor("brakingEndImage");
        speedText = e.findActor("speedText");
        handlingText = e.findActor("handlingText");
        brakingText = e.findActor("brakingText");
    }

    // Shows carEntity: the car, its stats, its lock and price, and the paint tab.
    public void resetSelect() {
        selectScreen.showCar(MyGame.getCandidateId(game.carId));
        speedText.setText(String.valueOf(carEntity.speed));
        // Each stat bar gets its own top offset: 413, 437 and 461 below the top edge.
        setBar(proceedImage, proceedEndImage, carEntity.speed, 413);
        handlingText.setText(String.valueOf(carEntity.handling));
        setBar(handlingImage, handlingEndImage, carEntity.handling, 437);
        brakingText.setText(String.valueOf(carEntity.braking));
        setBar(brakingImage, brakingEndImage, carEntity.braking, 461);

        // A nonzero clocked value marks the car as locked: the lock, buy button and price show,
        // and play is disabled.
        boolean locked = carEntity.clocked != 0;
        carClocked.setVisible(locked);
        carBuy.setVisible(locked);
        carPrice.setVisible(locked);
        carPriceText.setText(String.valueOf(carEntity.carPrice));
        play.setDisabled(locked);

        // the paint tab only shows what this car has, so the previous car's swatches go first
        for (int i = 0; i < color.length; i++) {
            color[i].setVisible(false);
            colorLock[i].setVisible(false);
            colorPrice[i].setVisible(false);
            colorPriceLabel[i].setVisible(false);
        }
        // Shows the paint tab the same way the paint button does, calling the listener's clicked
        // with no event.
        new ColorPanelOpenListener(this).clicked(null, 0, 0);
    }

    // A stat bar from x 364 and its end cap, as UpgradeClickListener sizes them.
    private static void setBar(Actor bar, Actor end, int value, float top) {
        // Integer division comes first, so the width grows in steps of 6.25 per five points: a
        // value of 23 gives 23 / 5 = 4, then 4 * 6.25 = 25 wide; 100 gives 125.
        bar.setSize((float) (value / 5 * 6.25), 16);
        // The end cap sits at the bar's right edge, x = TARGET_WIDTH - 436 plus the bar width, and
        // top units below the stage's top edge.
        end.setPosition(MyGame.TARGET_WIDTH - 436f + bar.getWidth(), MyGame.TARGET_HEIGHT - top);
    }

    /**
     * Serialises the whole car list to the "car" key of MyGame.preferences, not gamePreferences,
     * and flushes at once so the write reaches storage now.
     */
    public void writeJson() {
        MyGame.preferences.putString("car", game.json.toJson(game.carEntityArray));
        MyGame.preferences.flush();
    }

    public void initMode() {
        if (modeGroup == null) {
            CocoStudioUIEditor e = editor("ModeUI");
            modeGroup = e.createGroup();
            e.findActor("mode1").addListener(new ModeOneListener(this));
            e.findActor("mode2").addListener(new ModeTwoListener(this));
            e.findActor("mode3").addListener(new ModeThreeListener(this));
            e.findActor("theme").addListener(new ThemeButtonListener(this));
            e.findActor("back").addListener(new SelectButtonListener(this));
            e.findActor("freeCash").addListener(new ModeThemeFreeCashListener(this));
        }
        addActor(modeGroup);
        modeGroup.addActor(goldText);
    }

    public void initTheme() {
        if (themeGroup == null) {
            CocoStudioUIEditor e = editor("ThemeUI");
            themeGroup = e.createGroup();
            // Each level button gets its theme number i + 1 and its scene index i; "city" is theme
            // 1 and scene 0.
            for (int i = 0; i < LEVELS.length; i++) {
                Button level = e.findActor(LEVELS[i]);
                level.addListener(new LevelSelectListener(this, level, i + 1, i));
            }
            snowTheme = e.findActor("snow");
            desertTheme = e.findActor("desert");
            e.findActor("back").addListener(new ModeButtonListener(this));
            e.findActor("freeCash").addListener(new ModeThemeFreeCashListener(this));
        }
        // A theme stays locked unless its preference holds exactly 1; a missing key reads as 0, so
        // snow and desert start disabled.
        snowTheme.setDisabled(gamePreferences.getInteger("snow", 0) != 1);
        desertTheme.setDisabled(gamePreferences.getInteger("desert", 0) != 1);
        // like the mode listeners' own branch: the theme panel alone on the stage
        clear();
        addActor(themeGroup);
        themeGroup.addActor(goldText);
    }

    public void initSet() {
        // buildSet refreshes the toggles from the game flags on every call, not only on the first.
        buildSet();
        addActor(setGroup);
    }

    // The pause menu's settings (PlayScreen shows the group itself).
    public Group handleSetGroup() {
        buildSet();
        lastGroup = null; // so ContinueGameListener starts a new run
        return setGroup;
    }

    private void buildSet() {
        if (setGroup == null) {
            CocoStudioUIEditor e = editor("SetUI");
            setGroup = e.createGroup();
            musicOn = e.findActor("musicOn");
            // Each listener switches to the other state: musicOn, shown while music is on, carries
            // MusicOffListener, and musicOff carries MusicOnListener.
            musicOn.addListener(new MusicOffListener(this));
            musicOff = e.findActor("musicOff");
            musicOff.addListener(new MusicOnListener(this));
            soundOn = e.findActor("soundOn");
            soundOn.addListener(new SoundOffListener(this));
            e.findActor("soundOff").addListener(new SoundOnListener(this));
            tilt = e.findActor("tilt");
            // The control toggles work the same way: tilt, shown in tilt mode, switches to touch,
            // and auto switches to manual.
            tilt.addListener(new TouchControlListener(this));
            touch = e.findActor("touch");
            touch.addListener(new TiltControlListener(this));
            auto = e.findActor("auto");
            auto.addListener(new ManualAccelListener(this));
            manual = e.findActor("manual");
            manual.addListener(new AutoAccelListener(this));
            e.findActor("continue").addListener(new ContinueGameListener(this));
            e.findActor("reload").addListener(new ReloadSplashListener(this));
        }
        musicOn.setVisible(game.musicOn);
        soundOn.setVisible(game.soundOn);
        tilt.setVisible(!game.touch);
        touch.setVisible(game.touch);
        auto.setVisible(game.accAuto);
        manual.setVisible(!game.accAuto);
    }

    // The purchase popup; type and index as UpgradeClickListener reads them.
    public void initGinfo(int type, int price, int index) {
        if (ginfoGroup == null) {
            CocoStudioUIEditor e = editor("GoldUI");
            ginfoGroup = e.createGroup();
            ginfoGroup.addListener(new EmptyClickListener(this)); // the dim backdrop takes the clicks
            ginfoTitle = e.findActor("title");
            ginfoTitle.setAlignment(Align.center);
            ginfoPrice = e.findActor("price");
            ginfoPrice.setAlignment(Align.center);
            ginfoOk = e.findActor("ok");
            e.findActor("close").addListener(new CloseInfoListener(this));
        }
        // type indexes GINFO_TITLES, so it must lie in 0 to 7; type 3, for example, titles the
        // popup SPEED +5.
        ginfoTitle.setText(GINFO_TITLES[type]);
        ginfoPrice.setText("PRICE " + price);
        // The previous purchase listener comes off first; otherwise one tap on ok would run every
        // purchase offered since the popup was built.
        if (ginfoBuy != null)
            ginfoOk.removeListener(ginfoBuy);
        ginfoBuy = new UpgradeClickListener(this, price, type, index);
        ginfoOk.addListener(ginfoBuy);
        addActor(ginfoGroup);
    }

    // The shop, over whichever panel is showing.
    public void getFreeCash() {
        if (shopGroup == null) {
            CocoStudioUIEditor e = editor("ShopUI");
            shopGroup = e.createGroup();
            PriceTierList tiers = new PriceTierList(this); // the layout has a row for each
            for (int i = 0; i < tiers.size; i++) {
                // x is the gold a row gives and y its price, both cast to int; a y of 0 reads
                // FREE, so a tier (500, 0) shows 500 GOLD and FREE.
                Vector2 tier = tiers.get(i);
                ((Label) e.findActor("gold" + i)).setText((int) tier.x + " GOLD");
                ((Label) e.findActor("price" + i)).setText(tier.y == 0 ? "FREE" : "PRICE " + (int) tier.y);
                e.findActor("buy" + i).addListener(new PurchaseClickListener(this, i));
            }
            // The back listeners are attached once, at first build, so whether MenuButtonListener
            // is among them depends on menuGroup existing then, not on later openings.
            Actor back = e.findActor("back");
            // Opened from the main menu the menu comes back; from the theme or mode panel
            // ShopTabClickListener, next, clears the stage again.
            if (menuGroup != null)
                back.addListener(new MenuButtonListener(this));
            back.addListener(new ShopTabClickListener(this));
            // Runs after the listeners added before it, as libGDX calls listeners in order; it
            // takes the shop off and, when the shop came from the menu, puts the logo back on top.
            back.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    shopGroup.remove();
                    if (shopIndex == 0)
                        addActor(logoImage);
                }
            });
        }
        // The first panel found on this stage wins, checked menu, theme, mode: opened from the
        // theme panel after initTheme cleared the stage, shopIndex becomes 2; with none of these,
        // 1, the select screen.
        if (menuGroup != null && menuGroup.getStage() == this)
            shopIndex = 0;
        else if (themeGroup != null && themeGroup.getStage() == this)
            shopIndex = 2;
        else if (modeGroup != null && modeGroup.getStage() == this)
            shopIndex = 3;
        else
            shopIndex = 1;
        addActor(shopGroup);
        shopGroup.addActor(goldText);
    }
}
