/*
 * Builds a stage with a scrollable score list that is filled from a Report session and the
 * player's own score. The list stays empty until refresh is called. Each refresh re-reads friend
 * scores, global scores and challenges from the session and sorts the scores by rank. It then
 * rebuilds the avatar textures from picture bytes and adds rows for the current tab. The friends
 * tab shows pending challenges before the friend rows, and the global tab shows count, name and
 * rank. A row of cropped separator images follows each entry, sized to line up with that row's
 * columns.
 */
package com.c.racing.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.priledor.Table;
import com.raltaria.GameAssets;
import com.belsara.Challenge;
import com.belsara.RankedEntry;
import com.belsara.Report;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/** A table of Labels */
public final class HighscoreStage extends Stage
{
	/**
	 * The selected tab decides what refresh draws, and CLEAN makes refresh return at once without
	 * touching the list.
	 */
	private static enum ScoreTab
	{
		FRIENDS_HIGHSCORES, GLOBAL_HIGHSCORES, CLEAN
	}

	private ScoreTab tab = ScoreTab.FRIENDS_HIGHSCORES;
	/**
	 * Each separator region starts as the full separator texture and is cropped to one column's
	 * width in the constructor, so a separator row can match the column widths of the row above
	 * it.
	 */
	private TextureRegion iconRegion = new TextureRegion(GameAssets.separator);
	private TextureRegion rankRegion = new TextureRegion(GameAssets.separator);
	private TextureRegion nameRegion = new TextureRegion(GameAssets.separator);
	private TextureRegion challengeRegion = new TextureRegion(GameAssets.separator);
	private TextureRegion globalIconRegion = new TextureRegion(GameAssets.separator);
	Report session;
	private String userId;
	int myScore;
	private int cellWidth;
	private int cellHeight; 
	private int padX;
	private int padY;
	/**
	 * Holds avatar textures keyed by entry name or challenger id. refresh fills it and
	 * addChallenges and the row builders read it. A key with no texture falls back to
	 * GameAssets.facebookDefault.
	 */
	private ConcurrentHashMap<String, TextureRegion> textures; 
	private ArrayList<RankedEntry> friendScores;
	private ArrayList<RankedEntry> globalScores;
	private ArrayList<Challenge> challenges;
	HighscoreScreen screen;
	private Skin uiSkin;
	private Skin highscoreSkin;
	private Table list;
	/**
	 * session.getUserId is read once here and kept in userId, which later decides whether
	 * challenge buttons are shown.
	 */
	public HighscoreStage(Report session, int myScore, HighscoreScreen highscoreScreen)
	{
		// The stage uses 480 by 800 virtual units, scaled to fit the window while keeping that
		// aspect ratio.
		super(new FitViewport(480, 800));
		// Widths used by the separator rows: 60 for the picture or name column, 100 for rank, 75
		// for the next column, 150 for the challenge column and 40 for the global count column.
		iconRegion.setRegionWidth(60);
		rankRegion.setRegionWidth(100);
		nameRegion.setRegionWidth(75);
		challengeRegion.setRegionWidth(150);
		globalIconRegion.setRegionWidth(40);
		this.session = session;
		this.userId = session.getUserId();
		this.myScore = myScore;
		cellWidth = 250;
		cellHeight = 250; 
		padX = 15;
		padY = 15;
		textures = new ConcurrentHashMap<String, TextureRegion>();
		friendScores = new ArrayList<RankedEntry>();
		globalScores = new ArrayList<RankedEntry>();
		challenges = new ArrayList<Challenge>();

		screen = highscoreScreen;
		
		uiSkin = new Skin(Gdx.files.internal("data/fb/uiskin.json"));
		highscoreSkin = new Skin(Gdx.files.internal("data/fb/highscores.json"));
		Table table = new Table();
		addActor(table);
		table.setFillParent(true);
		table.width(380);
		table.height(480);
		// With the values set above, the outer row gets 250 spacing at the top and bottom and 15
		// at the left and right.
		table.row().padAll(1).setSpaceTop(cellHeight).setSpaceBottom(cellWidth).setSpaceLeft(padY).setSpaceRight(padX);

		list = new Table(uiSkin);

		//Some magic with the tableLayout to get vertical only scrolling
		final ScrollPane pane = new ScrollPane(list);
		pane.setWidth(800.0f);
		pane.setHeight(480.0f);
		// Scrolling is turned off on x and kept on y, and overscroll is off on both axes, so the
		// list cannot be dragged past its ends.
		pane.setScrollingDisabled(true, false);
		pane.setOverscroll(false, false);
		// Each cell of the list expands on x with 4 padding, inside 10 padding around the whole
		// list.
		list.pad(10).defaults().expandX().padAll(4);
		list.row();
		table.add(pane);
	}
	public void refresh()
	{
		//Go away if we're not supposed to be here
		if(tab == ScoreTab.CLEAN) return;

		//Perform required redraw operations
		list.clear();
		// The score lists are replaced on each call, so they always reflect the session as of this
		// refresh.
		friendScores = RankedEntry.sortByRank(session.getFriendScores());
		globalScores = RankedEntry.sortByRank(session.getGlobalScores());
		challenges = session.getChallenges();
		
		//load avatar images
		for(TextureRegion region : textures.values()) region.getTexture().dispose();
		// The old avatar textures were disposed just above, so the map must be emptied before new
		// ones are decoded.
		textures.clear();
		// Each picture is decoded from its bytes into a Pixmap and uploaded as a Texture. The
		// Pixmap is freed straight after because the Texture holds the pixels. Entries with null
		// bytes get no texture.
		for(RankedEntry entry : friendScores) {
			entry.getName();
			final byte bytes[] = session.getPicture(entry.getName());
			if(bytes != null) {
				Pixmap pixmap = new Pixmap(bytes, 0, bytes.length);
				Texture tex = new Texture(pixmap);
				pixmap.dispose();
				textures.put(entry.getName(), new TextureRegion(tex));	
			}
		}		
		// Global entries and challengers already present in the map are skipped, so a player in
		// several lists is decoded only once.
		for(RankedEntry entry : globalScores) {
			if(!textures.containsKey(entry.getName())) {
				entry.getName();
				final byte bytes[] = session.getPicture(entry.getName());
				if(bytes != null) {
					Pixmap pixmap = new Pixmap(bytes, 0, bytes.length);
					Texture tex = new Texture(pixmap);
					pixmap.dispose();
					textures.put(entry.getName(), new TextureRegion(tex));	
				}
			}
		}
		for(Challenge c: challenges) {
			if(!textures.containsKey(c.getChallengerId())) {
				c.getChallengerId();
				final byte bytes[] = session.getPicture(c.getChallengerId());
				if(bytes != null) {
					Pixmap pixmap = new Pixmap(bytes, 0, bytes.length);
					Texture tex = new Texture(pixmap);
					pixmap.dispose();
					textures.put(c.getChallengerId(), new TextureRegion(tex));	
				}
			}
		}
		
		
		//Draw the list entries
		if(tab == ScoreTab.FRIENDS_HIGHSCORES) {
			 // Challenge rows are added before any friend rows, so they sit at the top of the
			 // friends tab.
			 addChallenges();
			 System.out.println("adding friends scores");
			
			// An empty friends list shows one "Refreshing..." label instead of rows.
			if(friendScores.size() == 0) {
				list.row().setFillX(true).expandXOnly().setSpaceDefault();
				Label label = new Label("Refreshing...", uiSkin.get(Label.LabelStyle.class));
				list.add(label);
			} else {
				for(final RankedEntry entry : friendScores) {

					list.row().setFillX(true).expandXOnly().setSpaceDefaults();
					
					Image imagePic = new Image(textures.get(entry.getName()) != null ? textures.get(entry.getName()) : GameAssets.facebookDefault);
					list.add(imagePic);
					
					// The label text is truncateName applied to getScore, so it is capped at 13
					// characters.
					Label label = new Label(truncateName(entry.getScore()), uiSkin.get(Label.LabelStyle.class));					
					list.add(label);

					Label rank = new Label(entry.getRank(), uiSkin.get(Label.LabelStyle.class));
					list.add(rank);

					//Only allow challenges against other players with a lower score
					if(userId != null && !userId.equals("") && !entry.getName().equals(userId) && myScore > Integer.parseInt(entry.getRank()))
					{
						// For example, with a userId of another player, myScore 120 and rank "95",
						// the button is added, while rank "150" adds none. getRank must parse as
						// an int or this throws.
						ImageButton challenge = new ImageButton(highscoreSkin.get("challenge", ImageButton.ImageButtonStyle.class));
						challenge.addListener(new ClickListener() {
							@Override
							public void clicked(InputEvent event, float x, float y) {
								// While screen.popupVisible is true, clicks on this button do
								// nothing.
								if(!screen.popupVisible) {
									entry.getName();
									String text = "I made " + myScore + "!! Try and beat me?";
									int score = myScore;
								}
							};
						});
						list.add(challenge);
					}

					//Separator row
					list.row().setFillX(false).expandXOnly();			
					// The separator row mirrors the entry row above: three cells, plus a fourth
					// only when the same challenge test passes.
					Image img = new Image(iconRegion);
					list.add(img);
					Image img1 = new Image(rankRegion);
					list.add(img1);
					Image img2 = new Image(nameRegion);
					list.add(img2);
					if (userId != null && !userId.equals("") && !entry.getName().equals(userId) && myScore > Integer.parseInt(entry.getRank()))
					{
						Image img3 = new Image(challengeRegion);
						list.add(img3);
					}
				}
			}


		} 
		else if(tab == ScoreTab.GLOBAL_HIGHSCORES) {

			
			// An empty global list likewise shows a single "Refreshing..." label.
			if (globalScores.size() == 0) {
				list.row().setFillX(true).expandXOnly().setSpaceDefault();
				Label label = new Label("Refreshing...", uiSkin.get(Label.LabelStyle.class));
				list.add(label);
			} else {
				for(final RankedEntry entry : globalScores) {

					list.row().setFillX(true).expandXOnly().setSpaceDefault();

					// Global rows start with the entry's count where friend rows start with a
					// picture, hence the narrower 40 wide separator cell.
					Label count = new Label(String.valueOf(entry.getCount()), uiSkin.get(Label.LabelStyle.class));
					list.add(count);
					String nameString = truncateName(entry.getScore());
					// A truncated string shorter than 4 characters is shown as "Player", so "Bob"
					// becomes "Player".
					if (nameString.length() < 4) {
					nameString = "Player";
					}

					Label label = new Label(nameString, uiSkin.get(Label.LabelStyle.class));					
					list.add(label);

					Label rank = new Label(entry.getRank(), uiSkin.get(Label.LabelStyle.class));
					list.add(rank);
					//Only allow challenges against other players with a lower score

					if(userId==null) 
					{
						System.out.println("user id is null");
					}
					if(userId != null && !userId.equals("") && !entry.getName().equals(userId) && myScore > Integer.parseInt(entry.getRank()))
					{
						ImageButton challenge = new ImageButton(highscoreSkin.get("challenge", ImageButton.ImageButtonStyle.class));
						challenge.addListener(new ClickListener() {
							@Override
							public void clicked(InputEvent event, float x, float y) {
								if(!screen.popupVisible) {
									entry.getName();
									String text = "I made " + myScore + "!! Try and beat me?";
									int score = myScore;
								}
							};
						});
						list.add(challenge);
					}

					//Separator row
					list.row().setFillX(false).expandXOnly();			
					// The separator cells match the count, name and rank columns, plus the
					// challenge column when the button was added.
					Image cnt = new Image(globalIconRegion);
					list.add(cnt);
					Image img1 = new Image(rankRegion);
					list.add(img1);
					Image img2 = new Image(nameRegion);
					list.add(img2);
					if (userId != null && !userId.equals("") && !entry.getName().equals(userId) && myScore > Integer.parseInt(entry.getRank()))
					{
					   Image img3 = new Image(challengeRegion);
					   list.add(img3);
					}
				}

			}
			}
	}
	/** This removes any extra characters after the first 13 in a username on the highscore table so that it doesn't overflow*/
	private static String truncateName(String string)
	{
		// For example, a 17 character string keeps its first 13 characters, and a string of 13 or
		// fewer is returned unchanged.
		return string.length() > 13 ? string.substring(0, 13) : string;
	}
	/**
	 * Adds one row and one separator row per challenge, reading avatars from the textures map
	 * under the challenger id. The challenges list and textures must already be filled by refresh.
	 */
	private void addChallenges()
	{
		for(final Challenge challenge : challenges) {
			
			list.row().setFillX(true).expandXOnly().setSpaceDefault();
			final Image imagePic = new Image(textures.get(challenge.getChallengerId()) != null ? textures.get(challenge.getChallengerId()) : GameAssets.facebookDefault);
			list.add(imagePic);
			final Label label = new Label(truncateName(challenge.getChallengerName()), uiSkin.get(Label.LabelStyle.class));					
			list.add(label);
			final Label score = new Label(challenge.getChallengerScore(), uiSkin.get(Label.LabelStyle.class));					
			list.add(score);
			// A challenger who scored more than myScore gets an inactive brag button that only
			// opens the popup. Otherwise the brag click drops the challenge and refreshes the
			// list. getChallengerScore must parse as an int.
			if(myScore < Integer.parseInt(challenge.getChallengerScore())) {
				final ImageButton brag = new ImageButton(new TextureRegionDrawable(GameAssets.bragButtonInactive));
				brag.addListener(new ClickListener()
				{
					@Override
					public void clicked(InputEvent event, float x, float y) {
						screen.popupVisible = true;
						screen.popup.visible = true;
					}
				});
				list.add(brag);
			} else {
				// A challenger who did not score above myScore gets the active brag button from
				// the highscore skin.
				final ImageButton brag = new ImageButton(highscoreSkin.get("brag", ImageButton.ImageButtonStyle.class));
				brag.addListener(new ClickListener()
				{
					@Override
					public void clicked(InputEvent event, float x, float y) {
						if(!screen.popupVisible) {
							challenge.getChallengerId();
							String text = "I beat your score and made " + myScore + "!! Try and beat me now!";
							int score = myScore;
							// The challenge is removed from the local list and refresh then
							// rebuilds every row. This does nothing while a popup is visible.
							challenges.remove(challenge);
							refresh();
							
						}
					}
				});
				list.add(brag);
			}

			// Challenge rows always have four cells, so their separator row always adds all four
			// widths.
			list.row().setFillX(false).expandXOnly();
			Image img1 = new Image(iconRegion);
			list.add(img1);
			Image img2 = new Image(rankRegion);
			list.add(img2);
			Image img3 = new Image(nameRegion);
			list.add(img3);
			Image img4 = new Image(challengeRegion);
			list.add(img4);
		}
	}
}
