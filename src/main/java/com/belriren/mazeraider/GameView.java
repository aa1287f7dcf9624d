/*
 * Runs a maze game on a SurfaceView. Construction loads the sprite bitmaps and the first map, and
 * creates a GameThread. Once started, the thread ticks about every sleeptime ms. While model is
 * running, each tick moves the NPCs and the player and paints a frame. Each tick's finally block
 * then checks deaths, power-ups, timers, the on-screen text and level completion. Power-ups are
 * detected by comparing BeanMan's static counters with the old* copies kept here. Widgets are
 * changed only through a Handler that receives one-key Bundles ("score", "life", "over", "level",
 * "start"). Because of that, the text views and buttons must be set before the thread posts
 * anything.
 */
package com.belriren.mazeraider;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * View that draws, takes keystrokes and runs the game loop for the BeanMan game.
 */
public class GameView extends SurfaceView implements SurfaceHolder.Callback {
	/**
	 * Set to 1 by the SETHOME pickup while NPCs burn; eatCheck ignores collisions while it is 1,
	 * and isBurning sets it back to 0.
	 */
	public static int testModel = 0;// 0为正常模式 1为重置NPC模式
	/**
	 * Runs from 1 to 10; checkBeanNum wraps it back to 1 after level 10.
	 */
	public static int maplevel = 1;
	/**
	 * Gains one point per change of BeanMan.beanNum seen by checkScoreTxt, plus the bonuses added
	 * in checkProperty, checkSuperBean and eatCheck.
	 */
	public static int totalscroe = 0;

	private ProgressDialog progressDialog = null;
	private int flag = 1;
	private int height = 15;
	/**
	 * NPC_esc_time counts the remaining ticks of the big-bean escape, and -1 means idle. When it
	 * reaches 0, the next checkProperty restores the NPC frames once and moves it to -1.
	 */
	int Fre_time = -1, NPC_esc_time = -1;

	/**
	 * The loop paints only when this equals running and waits on the holder when it equals pause;
	 * the level-complete and game-over paths set it to stopping.
	 */
	int model = uninit;
	/**
	 * Last seen values of BeanMan's static item counters; a difference on a tick means that item
	 * was picked up since the previous tick.
	 */
	int oldBELL = 0, oldBIGBEAN = 0, oldBANANA = 0, oldPINE = 0,
			oldSTART = 0, oldSETHOME = 0, oldlevel = 0, oldlife = 0;
	/**
	 * 1 while the big-bean escape is active; it lets checkSuperBean catch NPCs and makes eatCheck
	 * skip player deaths.
	 */
	int SuperBeanMAN = 0;
	/**
	 * Guards gameThread.start(), because a Thread may be started only once.
	 */
	boolean startgame = false;

	Random rdn = new Random();
	/**
	 * Target tick length in milliseconds; run() sleeps for whatever part of it the frame did not
	 * use.
	 */
	long sleeptime = 100;
	private int width;

	final static int uninit = -1;
	/** 游戏进入暂停模式. */
	final static int stopping = 0;
	/** 开始画面模式. */
	final static int ready = 2;
	/** 进入游戏模式. */
	final static int running = 1;
	/** 升级模式. */
	final static int nextlevel = 3;

	/** 暂停模式. */
	final static int pause = 5;
	GameThread gameThread;
	SurfaceHolder holder;
	/**
	 * 玩家对应的人物.
	 */
	BeanMan player;

	public ImageButton getSta_button() {
		return sta_button;
	}

	public int getCurKey() {
		return curKey;
	}

	public void setCurKey(int curKey) {
		this.curKey = curKey;
	}

	public void setSta_button(ImageButton sta_button) {
		this.sta_button = sta_button;
	}

	private ImageButton sta_button;
	private ImageButton overButton;

	/** 第一个NPC人物. */
	Npc npc1;
	/** 第二个NPC人物. */
	Npc npc2;
	/** 第三个NPC人物. */
	Npc npc3;
	/** 游戏地图和地图数据. */
	Maps map = new Maps();
	/** 额外加入地图的NPC人物. */
	List<Npc> npcList = new ArrayList<Npc>();
	/** 玩家按键的key值. */
	private int curKey;
	private int nextKey;

	private int x;

	private int y;

	public TextView getLeveltxt() {
		return leveltxt;
	}

	public ImageButton getOverButton() {
		return overButton;
	}

	public void setOverButton(ImageButton overButton) {
		this.overButton = overButton;
	}

	public void setLeveltxt(TextView leveltxt) {
		this.leveltxt = leveltxt;
	}

	public TextView getLifetxt() {
		return lifetxt;
	}

	public void setLifetxt(TextView lifetxt) {
		this.lifetxt = lifetxt;
	}

	public TextView getScoretxt() {
		return scoretxt;
	}

	public void setScoretxt(TextView scoretxt) {
		this.scoretxt = scoretxt;
	}

	public TextView scoretxt;
	private TextView lifetxt;
	private TextView leveltxt;

	private String str_score;
	private String str_life;
	private String str_level;

	private Bitmap mapg;
	private Bitmap beanMan;
	private Bitmap mapPic;
	private Bitmap npcPic;

	private WordSprite add8Score;
	private WordSprite addlife;
	private WordSprite word_reset;
	private WordSprite word_slow;
	private WordSprite word_speed;

	int oldscore = 0;
	int keyLock = 1;

	public ProgressDialog getProgressDialog() {
		return progressDialog;
	}

	public void setProgressDialog(ProgressDialog progressDialog) {
		this.progressDialog = progressDialog;
	}

	public GameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initgame(context);
		initGameThread();
	}

	public GameView(Context context) {
		super(context);
		initgame(context);
		initGameThread();
	}

	private void initGameThread() {
		holder = getHolder();
		holder.addCallback(this);

		// The no-argument Handler binds to the Looper of the thread that constructs the view, so
		// handleMessage runs there and not on the game thread.
		gameThread = new GameThread(holder, new Handler() {
			
			@Override
			public void handleMessage(Message m) {
				// Each message carries a single key, so only one branch runs. For "over", getInt
				// returns 0 when the key is absent, and values 1 and 2 pick different images.
				if (m.getData().getString("score") != null)
					scoretxt.setText(m.getData().getString("score"));
				else if (m.getData().getString("life") != null)
					lifetxt.setText(m.getData().getString("life"));
				else if (m.getData().getInt("over") == 1
						|| m.getData().getInt("over") == 2) {
					if(m.getData().getInt("over") == 1)overButton.setBackgroundResource(R.drawable.game_over);
					else if(m.getData().getInt("over") == 2)overButton.setBackgroundResource(R.drawable.over);
					overButton.setVisibility(VISIBLE);
				} else if (m.getData().getString("level") != null)
					leveltxt.setText(m.getData().getString("level"));
				else if (m.getData().getString("start") != null)
					sta_button.setVisibility(VISIBLE);
			}
		});
		setFocusable(true); // need to get the keystrokes
	}

	/**
	 * 开始游戏线程.
	 */
	void startgame() {
		// Later calls do nothing once the thread has been started.
		if (!startgame) {
			gameThread.start();
			startgame = true;
		}
	}

	/**
	 * 游戏初始化.
	 * 
	 * @param context
	 */
	private void initgame(Context context) {

		Resources res = context.getResources();
		str_score = res.getString(R.string.score);
		str_level = res.getString(R.string.mapViewlevel);
		str_life = res.getString(R.string.life);
		beanMan = BitmapFactory.decodeResource(res, R.drawable.bean_man);
		npcPic = BitmapFactory.decodeResource(res, R.drawable.npc);
		Bitmap add8Bit = BitmapFactory.decodeResource(res, R.drawable.add8);

		// The player sheet is cut into 3 columns by 5 rows and the NPC sheet into 3 by 4; for
		// example, a 90x150 sheet gives 30x50 frames.
		player = new BeanMan(beanMan, beanMan.getWidth() / 3,
				beanMan.getHeight() / 5);
		// 创建NPC对象
		npc1 = new Npc(npcPic, npcPic.getWidth() / 3, npcPic.getHeight() / 4);
		npc2 = new Npc(npcPic, npcPic.getWidth() / 3, npcPic.getHeight() / 4);
		npc3 = new Npc(npcPic, npcPic.getWidth() / 3, npcPic.getHeight() / 4);

		add8Score = new WordSprite(add8Bit, add8Bit.getWidth(),
				add8Bit.getHeight());// +8分等
		add8Score.setVisible(false);

		Bitmap addLifePic = BitmapFactory.decodeResource(res,
				R.drawable.addlife);// 加命等
		addlife = new WordSprite(addLifePic, addLifePic.getWidth(),
				addLifePic.getHeight());
		addlife.setVisible(false);

		Bitmap word_reset_Pic = BitmapFactory.decodeResource(res,
				R.drawable.word_reset);// 重置等
		word_reset = new WordSprite(word_reset_Pic, word_reset_Pic.getWidth(),
				word_reset_Pic.getHeight());
		word_reset.setVisible(false);

		Bitmap word_slow_Pic = BitmapFactory.decodeResource(res,
				R.drawable.word_slow);// 减速等
		word_slow = new WordSprite(word_slow_Pic, word_slow_Pic.getWidth(),
				word_slow_Pic.getHeight());
		word_slow.setVisible(false);

		Bitmap word_speed_Pic = BitmapFactory.decodeResource(res,
				R.drawable.word_speed);// 加速等
		word_speed = new WordSprite(word_speed_Pic, word_speed_Pic.getWidth(),
				word_speed_Pic.getHeight());
		word_speed.setVisible(false);

		npc1.setSmartRate(65);
		npc2.setSmartRate(45);
		npc3.setSmartRate(55);

		// npc2 and npc3 start hidden; setBeanManProperty gives them delays of 60 and 30 ticks
		// before checkTimeClock shows them.
		npc3.setVisible(false);
		npc2.setVisible(false);

		// These statics outlive the view, so a new view resets the score, bean count and level
		// before loading map 1.
		totalscroe = 0;
		BeanMan.beanNum = 0;
		maplevel = 1;
		map.InitMaps(res, maplevel);
		player.life = 3;
		totalscroe = 0;
		setNpcSeed(maplevel);
		setBeanManProperty(1);
	}

	/**
	 * Applies per-level NPC tuning. npcList stays empty until the first wrap past level 10, so its
	 * loops only touch the extra NPCs after that. Levels outside 1 to 10 change nothing.
	 */
	void setNpcSeed(int level) {

		switch (level) {
		case 1:
			for (Npc tNpc : npcList) {
				tNpc.seek = 15;
			}
			break;
		case 2:
			for (Npc tNpc : npcList) {
				tNpc.seek = 15;
			}
			break;
		case 3:
			// From level 3 the three main NPCs get rateOfsmartWork 70, and level 4 lowers it to
			// 15.
			npc1.rateOfsmartWork = 70;
			npc2.rateOfsmartWork = 70;
			npc3.rateOfsmartWork = 70;
			npc1.setSmartRate(55);
			npc2.setDirection(0);
			npc1.setDirection(0);
			npc3.setDirection(0);
			for (Npc tNpc : npcList) {
				tNpc.seek = 15;
			}
			break;
		case 4:
			npc1.setSmartRate(65);
			npc1.rateOfsmartWork = 15;
			npc2.rateOfsmartWork = 15;
			npc3.rateOfsmartWork = 15;
			npc1.normalWalk = false;
			npc3.normalWalk = false;
			for (Npc tNpc : npcList) {
				tNpc.seek = 15;
				tNpc.setDirection(0);
			}
			npc2.setDirection(0);
			npc1.setDirection(0);
			break;
		case 5:
			for (Npc tNpc : npcList) {
				tNpc.seek = 15;
				tNpc.setDirection(1);
			}
			npc1.setDirection(1);
			npc2.setDirection(1);
			npc3.setDirection(1);
			break;
		case 6:
			for (Npc tNpc : npcList) {
				tNpc.seek = 15;
				tNpc.setDirection(2);
			}
			npc1.setDirection(2);
			npc2.setDirection(2);
			npc3.setDirection(2);
			break;
		case 7:
			for (Npc tNpc : npcList) {
				tNpc.seek = 15;
				tNpc.setDirection(1);
			}
			break;
		case 8:
			for (Npc tNpc : npcList) {
				tNpc.seek = 15;
				tNpc.setDirection(1);
			}
			break;
		case 9:
			for (Npc tNpc : npcList) {
				tNpc.seek = 15;
				tNpc.setDirection(1);
			}
			break;
		case 10:
			npc1.setDirection(0);
			npc2.setDirection(0);
			npc3.setDirection(0);
			for (Npc tNpc : npcList) {
				tNpc.seek = 15;
				tNpc.setDirection(0);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Prepares a level start: it applies setNpcSeed, puts every sprite back at its start position,
	 * resets the speeds, and clears the item counters.
	 */
	void setBeanManProperty(int level) {
		setNpcSeed(level);
		player.setPos();
		int i = 1;
		// Extra NPCs get staggered delays of 30*i+60 ticks: 90 for the first, 120 for the second,
		// and so on.
		for (Npc tNpc : npcList) {
			tNpc.seek = 15;
			tNpc.setDirection(1);
			tNpc.setPos();
			// steplength is static, so this one value sets the speed of every NPC.
			Npc.steplength = 3;
			tNpc.setVisible(false);
			tNpc.disappearTime = 30 * i + 60;
			i++;
		}
		npc3.setVisible(false);
		npc3.disappearTime = 30;
		npc2.disappearTime = 60;
		npc2.setVisible(false);

		npc1.setPos();
		npc2.setPos();
		npc3.setPos();
		Npc.steplength = 3;
		player.steplength = 5;
		// Zeroing both the old* copies and BeanMan's counters keeps them equal, so checkProperty
		// sees no pickup at the start of the level.
		oldBELL = 0;
		oldBIGBEAN = 0;
		oldBANANA = 0;
		oldPINE = 0;
		oldSTART = 0;
		oldSETHOME = 0;

		BeanMan.BANANA = 0;
		BeanMan.START = 0;
		BeanMan.BIGBEAN = 0;
		BeanMan.PINE = 0;
		BeanMan.BELL = 0;
		BeanMan.START = 0;
		BeanMan.SETHOME = 0;
		// Setting 0 rather than -1 makes the next checkProperty run its restore branch once,
		// putting all NPCs back to standing frames.
		NPC_esc_time = 0;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		this.width = width;
		this.height = height;
	}

	public void restoreState(Bundle icicle) {
	}

	public Bundle saveState() {
		return new Bundle();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

	}

	/**
	 * 从ViewRoot的按键事件处理.
	 */
	public void dokeydown(int keyCode) {
		// The game thread reads curKey on its next tick without locking, so a key press only takes
		// effect at the next frame.
		curKey = keyCode;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		return super.dispatchTouchEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		dokeydown(keyCode);
		return super.onKeyDown(keyCode, msg);
	}

	/**
	 * 绘图线路.
	 * 
	 */
	
	class GameThread extends Thread {
		SurfaceHolder surfaceHolder;
		boolean run = true;
		Handler mhandler;
		/**
		 * Last direction the player could walk in; when curKey is blocked, dodraw keeps the player
		 * moving this way.
		 */
		int oldKey = curKey;

		public GameThread(SurfaceHolder surfaceHolder, Handler handler) {
			// 获取SurfaceHolder对象
			synchronized (surfaceHolder) {
				this.surfaceHolder = surfaceHolder;
				this.mhandler = handler;
			}

		}

		public void handleMessage(Message m) {

		}

		/**
		 * Adds exactly one point whenever beanNum differs from the last call, whatever the size of
		 * the change; 4 to 5 gives +1. The score text is posted only then, so bonuses from other
		 * events appear with the next bean.
		 */
		private void checkScoreTxt(int score) {
			synchronized (surfaceHolder) {
				if (score != oldscore) {
					totalscroe++;

					String score_str = str_score + " " + totalscroe;
					Message msg = mhandler.obtainMessage();
					Bundle b = new Bundle();
					b.putString("score", score_str);
					msg.setData(b);
					mhandler.sendMessage(msg);
				}
				oldscore = score;
			}
		}

		/**
		 * oldlevel starts at 0, so the first tick always posts the level text.
		 */
		private void checklevelTxt(int level) {
			synchronized (surfaceHolder) {
				if (level != oldlevel) {
					String level_str = str_level + " " + level;
					Message msg = mhandler.obtainMessage();
					Bundle b = new Bundle();
					b.putString("level", level_str);
					msg.setData(b);
					mhandler.sendMessage(msg);
				}
				oldlevel = level;
			}
		}

		/**
		 * oldlife starts at 0, so the first tick posts the starting lives; after that, text is
		 * sent only when the value changes.
		 */
		private void checklifeTxt(int life) {
			synchronized (surfaceHolder) {
				if (life != oldlife) {
					String life_str = str_life + " " + life;
					Message msg = mhandler.obtainMessage();
					Bundle b = new Bundle();
					b.putString("life", life_str);
					msg.setData(b);
					mhandler.sendMessage(msg);
				}
				oldlife = life;
			}
		}

		private void gameover(int model) {
			synchronized (surfaceHolder) {
				Message msg = mhandler.obtainMessage();
				Bundle b = new Bundle();
				b.putInt("over", model);
				msg.setData(b);
				mhandler.sendMessage(msg);
			}
		}

		private void showStaButton() {
			synchronized (surfaceHolder) {
				Message msg = mhandler.obtainMessage();
				Bundle b = new Bundle();
				b.putString("start", "VISIBLE");
				msg.setData(b);
				mhandler.sendMessage(msg);
			}
		}

		/**
		 * NPCs move before the player. The map is drawn first, then the player, extra NPCs and
		 * floating words, and the three main NPCs last so they sit on top.
		 */
		private void dodraw(Canvas c) {

			npc2.npcWalk(map, player);
			npc3.npcWalk(map, player);
			npc1.npcWalk(map, player);
			for (Npc tNpc : npcList) {
				tNpc.npcWalk(map, player);
			}
			// When the requested direction passes the collides check, the player turns that way
			// and oldKey remembers it; otherwise the player keeps going in oldKey.
			if (player.collides(curKey, map)) {
				player.walk(curKey, map); // 移动人物
				oldKey = curKey;
			} else
				player.walk(oldKey, map);

			map.DrawMap(c);

			player.paint(c);

			for (Npc tNpc : npcList) {
				tNpc.paint(c);
			}

			addlife.paint(c);
			add8Score.paint(c);
			word_reset.paint(c);
			word_slow.paint(c);
			word_speed.paint(c);

			npc1.paint(c);
			npc2.paint(c);
			npc3.paint(c);
		}

		/**
		 * The level is done once the eaten count equals the map's bean count. Then the NPCs get
		 * smarter and reset their delays, the loop stops, and the start button is shown. Finally
		 * the counters are zeroed and the next map is set up.
		 */
		void checkBeanNum(int Num1, int Num2) {
			if (Num1 == Num2) {
				npc1.increaseSamrtRate();
				npc2.increaseSamrtRate();
				npc3.increaseSamrtRate();
				setDippearTime();
				model = stopping;
				showStaButton();
				// Overwrites the held key so the previous direction is not applied at the start of
				// the next level.
				curKey = 10000;
				map.beanNum = 0;
				BeanMan.beanNum = 0;

				++maplevel;
				// 玩到第11关又回到第1关
				if (maplevel > 10) {
					maplevel = 1;
					Npc n = new Npc(npcPic, npcPic.getWidth() / 3,
							npcPic.getHeight() / 4);
					n.setSmartRate(75);
					n.disappearTime = 90;
					n.setVisible(false);
					npcList.add(n);
				}

				map.DrawlevelMap(maplevel);
				setBeanManProperty(maplevel);
			}

		}

		/**
		 * Does nothing unless bean is 1. The three main NPCs are tested with else-if, so at most
		 * one of them is caught per tick, while every extra NPC is tested. Each catch gives 8
		 * points and sends the NPC home hidden for 39 to 50 ticks.
		 */
		void checkSuperBean(int bean) {
			if (bean == 1) {
				if (player.collidesWith(npc1, false)) {
					npc1.setVisible(false);
					npc1.weekStatus = false;
					npc1.setPos();
					npc1.disappearTime = 45;
					totalscroe += 8;
				} else if (player.collidesWith(npc2, false)) {
					npc2.setVisible(false);
					npc2.setPos();
					npc2.weekStatus = false;
					npc2.disappearTime = 48;
					totalscroe += 8;
				} else if (player.collidesWith(npc3, false)) {
					npc3.setVisible(false);
					npc3.setPos();
					npc3.weekStatus = false;
					npc3.disappearTime = 50;
					totalscroe += 8;
				}
				for (Npc tNpc : npcList) {
					if (player.collidesWith(tNpc, false)) {
						tNpc.setVisible(false);
						tNpc.setPos();
						tNpc.disappearTime = 39;
						totalscroe += 8;
						tNpc.weekStatus = false;
					}
				}
			}
		}

		/**
		 * A visible word rises one step per tick while disTime lasts, then hides; hidden words are
		 * left alone.
		 */
		void wordsControl(WordSprite w) {
			if (w.isVisible()) {
				if (w.disTime > 0) {
					w.disTime--;
					w.moveUP();
				} else
					w.setVisible(false);
			}
		}

		/**
		 * Shows the word 30 pixels above the player for 25 ticks.
		 */
		void setWordPro(WordSprite w) {
			w.setVisible(true);
			w.disTime = 25;
			w.setPosition(player.getX(), player.getY() - 30);
		}

		/**
		 * 对NPC从新出现.
		 */ 
		void setDippearTime() {
			// Hides npc2, npc3 and the extra NPCs and sets their respawn delays. npc1 is left as
			// it is, so it stays visible.
			int i = 1;
			for (Npc tNpc : npcList) {
				tNpc.setDirection(1);
				tNpc.setVisible(false);
				tNpc.disappearTime = 30 * i + 60;
				i++;
			}
			npc3.disappearTime = 30;
			npc2.disappearTime = 60;

			npc3.setVisible(false);
			npc2.setVisible(false);
		}

		/**
		 * Each block reacts once per pickup, by comparing a BeanMan counter with its old* copy and
		 * then syncing the copy.
		 */
		void checkProperty() {

			if (BeanMan.BELL != oldBELL) {
				totalscroe += 1;
				setWordPro(addlife);
				// A BELL gives one life and one point.
				player.life++;
				oldBELL = BeanMan.BELL;
			}
			if (BeanMan.PINE != oldPINE) {
				setWordPro(word_slow);
				// PINE ends any escape without its restore step and shows frozen frames, slowing
				// NPCs from 3 to 1. A second PINE at speed 1 does not slow further and rolls
				// BeanMan.PINE back instead, though the frozen frames and timer are still applied.
				NPC_esc_time = -1;
				npc1.setFrameSequence(Npc.ACTION_FROZEN);
				npc2.setFrameSequence(Npc.ACTION_FROZEN);
				npc3.setFrameSequence(Npc.ACTION_FROZEN);
				// Only npc1's freeze timer is counted; isFreezing uses it to unfreeze every NPC.
				npc1.freeznTime = 100;

				for (Npc tNpc : npcList) {
					tNpc.setFrameSequence(Npc.ACTION_FROZEN);
				}
				if (Npc.steplength >= 3) {
					Npc.steplength -= 2;
					oldPINE = BeanMan.PINE;
				} else
					BeanMan.PINE = oldPINE;
			}
			if (BeanMan.BANANA != oldBANANA) {
				setWordPro(word_speed);
				// Raises the player speed from 5 to 7 on the first BANANA. At 7 the check fails,
				// so later pickups only show the word.
				if (player.steplength < 6)
					player.steplength += 2;
				oldBANANA = BeanMan.BANANA;
			}
			// START shows the +8 word for 20 ticks rather than the usual 25, and adds 8 points.
			if (BeanMan.START != oldSTART) {
				add8Score.setPosition(player.getX(), player.getY() - 30);
				add8Score.setVisible(true);
				add8Score.disTime = 20;
				totalscroe += 8;
				oldSTART = BeanMan.START;
			}
			// SETHOME sets testModel to 1 and calls burn on every NPC; isBurning ends the reset
			// when npc1.burnTime runs out.
			if (BeanMan.SETHOME != oldSETHOME) {
				setWordPro(word_reset);
				testModel = 1;
				npc1.burn();
				npc2.burn();
				npc3.burn();
				for (Npc tNpc : npcList) {
					tNpc.burn();
				}
				oldSETHOME = BeanMan.SETHOME;
			}
			isBurning();
			isFreezing();
			wordsControl(word_slow);
			wordsControl(add8Score);
			wordsControl(addlife);
			wordsControl(word_reset);
			wordsControl(word_speed);

			// BIGBEAN adds 5 points and puts every NPC into its escape frames and weak status for
			// 100 ticks.
			if (BeanMan.BIGBEAN != oldBIGBEAN) {
				totalscroe += 5;
				npc1.setFrameSequence(Npc.ACTION_ESC);
				npc2.setFrameSequence(Npc.ACTION_ESC2);
				npc3.setFrameSequence(Npc.ACTION_ESC3);
				npc1.weekStatus = true;
				npc2.weekStatus = true;
				npc3.weekStatus = true;

				for (Npc tNpc : npcList) {
					tNpc.setFrameSequence(Npc.ACTION_ESC2);
					tNpc.weekStatus = true;
				}
				SuperBeanMAN = 1;
				NPC_esc_time = 100;
				oldBIGBEAN = BeanMan.BIGBEAN;
			}
			// The decrement after the restore leaves -1, so the restore branch runs only once per
			// escape.
			if (NPC_esc_time > 0) {
				NPC_esc_time--;

			} else if (NPC_esc_time == 0) {
				npc1.setFrameSequence(Npc.ACTION_STAND);
				npc2.setFrameSequence(Npc.ACTION_STAND);
				npc3.setFrameSequence(Npc.ACTION_STAND);
				npc3.weekStatus = false;
				npc1.weekStatus = false;
				npc2.weekStatus = false;
				for (Npc tNpc : npcList) {
					tNpc.setFrameSequence(Npc.ACTION_STAND);
					tNpc.weekStatus = false;
				}
				SuperBeanMAN = 0;
				NPC_esc_time--;
			}
		}

		/**
		 * At 0 it restores NPC speed 3 and moves to -1 so this runs once. Standing frames are
		 * restored only when no escape is active, so escape frames are not overwritten.
		 */
		private void isFreezing() {
			if (npc1.freeznTime > 0) {
				npc1.freeznTime--;
			} else if (npc1.freeznTime == 0) {
				npc1.freeznTime--;
				Npc.steplength = 3;
				if (NPC_esc_time<0) {
					npc1.setFrameSequence(Npc.ACTION_STAND);
					npc2.setFrameSequence(Npc.ACTION_STAND);
					npc3.setFrameSequence(Npc.ACTION_STAND);
					for (Npc tNpc : npcList) {
						tNpc.setFrameSequence(Npc.ACTION_STAND);
					}
				}
			}
		}

		/**
		 * At 0 it ends the reset mode and sends every NPC home, with the staggered respawn delays
		 * from setDippearTime.
		 */
		private void isBurning() {
			if (npc1.burnTime > 0) {
				npc1.burnTime--;
			} else if (npc1.burnTime == 0) {
				testModel = 0;
				npc1.burnTime--;
				Npc.steplength = 3;
				npc1.setPos();
				npc2.setPos();
				npc3.setPos();
				setDippearTime();
				for (Npc tNpc : npcList) {
					tNpc.setPos();
					
				}
			
			}
		}

		/**
		 * Clearing run ends the loop after the current tick; the rest of this tick's checks still
		 * run.
		 */
		void checkLife() {
			if (player.life <= 0) {
				model = stopping;
				gameover(1);
				run = false;
			}
		}

		boolean checkNpcListCollides(BeanMan player) {
			boolean res = false;
			for (Npc tNpc : npcList) {
				if (player.collidesWith(tNpc, false)) {
					res = true;
					break;
				}
			}
			return res;
		}

		/**
		 * Only while running, not powered up and not in reset mode, touching any NPC costs one
		 * life. A blinking death animation plays, then every sprite returns to its start and 10
		 * points are added.
		 */
		void eatCheck(Canvas c, Rect dirty) {
			if (model == running) {
				if (SuperBeanMAN == 0 && testModel != 1) {
					if (player.collidesWith(npc1, false)
							|| player.collidesWith(npc2, false)
							|| player.collidesWith(npc3, false)
							|| checkNpcListCollides(player)
					) {
						player.life--;
						synchronized (surfaceHolder) {
							// Four frames of 600 ms each, about 2.4 s, hold the holder lock; the
							// player is drawn only on frames 2 and 4, so it blinks.
							for (int i = 1; i <= 4; i++) {

								player.setFrameSequence(BeanMan.ACTION_DEATH);
								c = surfaceHolder.lockCanvas(dirty);
								map.DrawMap(c);
								npc1.paint(c);
								npc2.paint(c);
								npc3.paint(c);
								for (Npc tNpc : npcList) {
									tNpc.paint(c);
								}
								if (i == 2 || i == 4)
									player.paint(c);
								if (c != null)
									surfaceHolder.unlockCanvasAndPost(c);
								try {
									sleep(600);
								} catch (InterruptedException e) {
								}
							}
						}
						Npc.steplength = 3;
						npc1.setPos();
						npc2.setPos();
						npc3.setPos();
						setDippearTime();
						for (Npc tNpc : npcList) {
							tNpc.setPos();
						}

						totalscroe += 10;
						player.switchfaceNoCheck(curKey);
						// The highest key code is not one of the direction keys, so no new
						// direction is requested until the player presses one.
						curKey = KeyEvent.getMaxKeyCode();
						player.setPosition(BeanMan.startPosX, BeanMan.startPosY);
					}
				}
			}
		}

		/**
		 * Only the rectangle from 15,15 to 300,300 is locked each frame. Elapsed time is taken
		 * from the sleep, so with sleeptime 100 a 30 ms frame sleeps 70 ms.
		 */
		public void run() {
			long period = 0;
			long start = 0;

			Canvas c = null;
			Rect dirty = new Rect();
			dirty.set(15, 15, 300, 300);
			while (run) {
				try {
					synchronized (surfaceHolder) {
						start = System.currentTimeMillis();
						if (model == running) {
							c = surfaceHolder.lockCanvas(dirty);
							// 若要全频刷新，将dirty传为null即为全帧刷新
							dodraw(c);

							if (c != null) {
								// 完成绘制工作释放Canvas对象
								surfaceHolder.unlockCanvasAndPost(c);
							}
						}
						if (model == pause) {
							// Waits on the monitor this block holds, until an interrupt() from
							// the activity wakes it.
							try {
								surfaceHolder.wait();
							} catch (InterruptedException e) {
							}
						}
					}
				} catch (Exception e) {
					// 出错时跳过本帧，继续下面的判断
				} finally {

					// The finally block runs on every pass, including when model is stopping, so
					// the checks below keep running. eatCheck and checkTimeClock act only while
					// running.
					period = System.currentTimeMillis() - start;

					if (sleeptime - period > 0) {
						try {
							sleep(sleeptime - period);
						} catch (InterruptedException e) {
						}
					}

					eatCheck(c, dirty);

					// Locks the GameThread object itself, so any other code synchronizing on
					// gameThread waits for this batch of checks.
					synchronized (gameThread) {
						checkPosChange();
						checkProperty();
						checkSuperBean(SuperBeanMAN);
						// 跟新分数
						checkScoreTxt(BeanMan.beanNum);
						checklevelTxt(maplevel);
						checkTimeClock();
						checklifeTxt(player.life);
						checkLife();
						checkBeanNum(BeanMan.beanNum, map.beanNum);
					}
				}

			}
		}

		/**
		 * Moves the player between the paired A and B positions and clears the flag, so each flag
		 * gives one jump. On level 10 the player is then sent downward.
		 */
		void checkPosChange() {
			if (BeanMan.change_A_Flage) {
				player.changeToB_pos();
				BeanMan.change_A_Flage = false;
				if(maplevel == 10){
					curKey = KeyEvent.KEYCODE_DPAD_DOWN;
				}
			} else if (BeanMan.change_B_Flage) {
				player.changeToA_pos();
				BeanMan.change_B_Flage = false;
				if(maplevel == 10){
					curKey = KeyEvent.KEYCODE_DPAD_DOWN;
				}
			}
		}

		/**
		 * Only while running, each delay counts down to 0; at 0 the NPC is shown on every tick
		 * until a new delay is assigned.
		 */
		private void checkTimeClock() {
			if (model == running) {
				if (npc1.disappearTime > 0) {
					npc1.disappearTime--;
				} else if (npc1.disappearTime == 0) {
					npc1.setVisible(true);
				}
				if (npc2.disappearTime > 0) {
					npc2.disappearTime--;
				} else if (npc2.disappearTime == 0) {
					npc2.setVisible(true);
				}
				if (npc3.disappearTime > 0) {
					npc3.disappearTime--;
				} else if (npc3.disappearTime == 0) {
					npc3.setVisible(true);
				}

				for (Npc tNpc : npcList) {
					if (tNpc.disappearTime > 0) {
						tNpc.disappearTime--;
					} else if (tNpc.disappearTime == 0) {
						tNpc.setVisible(true);
					}
				}
			}
		}
	}
}
