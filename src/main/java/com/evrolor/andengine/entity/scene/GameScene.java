/*
 * Base scene that tracks resources to release, holds scene start until resources are loaded, and
 * turns unhandled touches into click and slide callbacks. The lifecycle runs in a set order.
 * loadResources counts down a one-shot latch, and start blocks on that latch before calling
 * onLoadScene, which by default calls update and then onUpdate. stop releases every registered
 * resource and then tears the scene down. Touches go first to children and registered areas
 * through the AndEngine Scene. Only events left unhandled reach the click check against
 * mSceneArea, then the slide check, which compares the release point with the last down point. The
 * addSprite and addButtonSprite helpers create, tag, attach and register objects so that update
 * and stop dispose of them.
 */
package com.evrolor.andengine.entity.scene;

import com.evrolor.andengine.audio.sound.KSound;
import com.evrolor.andengine.entity.action.Action;
import com.evrolor.andengine.entity.action.ActionSequence;
import com.evrolor.andengine.entity.info.GameInfo;
import com.evrolor.andengine.entity.polygon.PolygonTouchArea;
import com.evrolor.andengine.entity.polygon.RectangleTouchArea;
import com.evrolor.andengine.entity.sprite.KSprite;

import info.mygames888.hauntedroom.MainActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.ITexture;
import org.andengine.util.color.Color;
import org.andengine.util.debug.Debug;

/**
 * 基类Scene
 */
public abstract class GameScene extends Scene
{
	/**
	 * 声音名称 后缀
	 */
	public static final String SOUND_SUFFIX = ".wav";
	/**
	 * The scene type set through setType, read by isToolScene, isBigScene and isSmallScene;
	 * SCENE_TYPE_MAIN has no query method here.
	 */
	protected static final int SCENE_TYPE_DEFAULT = 0,// 默认场景（小场景）
			SCENE_TYPE_WALL = 1,// 大画面场景（比如墙壁、地板等等）
			SCENE_TYPE_TOOL = 2,// 工具场景（比如点容器、点门等弹出的场景）
			SCENE_TYPE_MAIN = 3;
	/**
	 * WALL_WIDTH x WALL_HEIGHT sets the default click area and the mask size; SCENE_HEIGHT is 322
	 * + 108 = 430, and touches with y above it are dropped.
	 */
	protected static final int WALL_WIDTH = 320,
			WALL_HEIGHT = 322,
			SCENE_HEIGHT = WALL_HEIGHT + 108;
	/**
	 * A release counts as a click only when it moved less than 50 on both axes; a slide needs more
	 * than 60 along its axis and less than 70 across it.
	 */
	private static final int OFFSET_CLICK = 50,
			OFFSET_SLIDE = 60;
	/**
	 * Click tracking: PRESSED only after a down inside mSceneArea, and back to NORMAL on leaving
	 * the area, on cancel, on release or on reset.
	 */
	private static final int STATE_NORMAL = 0,
			STATE_PRESSED = 1;

	// 场景类型
	private int mSceneType = SCENE_TYPE_DEFAULT;
	/**
	 * Only stored and returned here.
	 */
	private GameScene mSceneBack;
	protected boolean mClickable = true;
	protected MainActivity mActivity;

	/**
	 * 点击操作的区域
	 */
	private PolygonTouchArea mSceneArea;
	/**
	 * 是否需要点击/滑动处理
	 */
	private boolean mNeedClickEvent = false,
			mNeedSlideEvent = false;

	/**
	 * The last down position, shared by click and slide detection; when both are enabled, both
	 * branches write the same values on a down.
	 */
	private float mDownX,
			mDownY;
	private int mState;
	/**
	 * Set on a down; an up is treated as a possible slide only while this is true.
	 */
	private boolean mCanSlide;

	/**
	 * 遮盖层
	 */
	private Rectangle mWallMask;
	/**
	 * mStopable is true between start and stop; mIsDisposeable is set by moveBack, cleared by
	 * start, and makes onUnloadScene call dispose.
	 */
	private boolean mStopable = false,
			mIsDisposeable = false;

	// load resources
	private List<Object> mUnloadObjects;
	/**
	 * Count of 1, counted down by loadResources and awaited by start; start replaces it, so each
	 * start needs a fresh loadResources.
	 */
	private CountDownLatch mLatch;// 等待资源加载完成
	
	protected GameScene(MainActivity activity)
	{
		mActivity = activity;
		mLatch = new CountDownLatch(1);
		mUnloadObjects = new ArrayList<Object>();
	}

	/**
	 * 事件数据
	 */
	public GameInfo getGameInfo()
	{
		return mActivity.getGameInfo();
	}

	public MainActivity getActivity()
	{
		return mActivity;
	}

	/**
	 * mParentScene is the field inherited from the AndEngine Scene.
	 */
	public Scene getParentScene() {
		return this.mParentScene;
	}
	
	public boolean isClickable()
	{
		return mClickable;
	}

	public void setClickable(boolean clickable)
	{
		mClickable = clickable;
	}

	/**
	 * 是否需要点击处理
	 * 
	 * @param needClickEvent
	 */
	public void setNeedClickEvent(boolean needClickEvent)
	{
		// A null area makes the overload fall back to the default wall rectangle.
		setNeedClickEvent(needClickEvent, null);
	}

	/**
	 * 是否需要点击处理
	 * 
	 * @param needClickEvent 是否要处理点击事件
	 * @param area 点击操作的区域
	 */
	public void setNeedClickEvent(boolean needClickEvent, PolygonTouchArea area)
	{
		if (needClickEvent)
		{
			mNeedClickEvent = true;
			// The default area is the wall rectangle from the origin, 320 by 322.
			if(area == null)
				mSceneArea = new RectangleTouchArea(0, 0, WALL_WIDTH, WALL_HEIGHT);
			else
				mSceneArea = area;
		}
		else
		{
			mNeedClickEvent = false;
			// The click branch reads mSceneArea only while mNeedClickEvent is true, so clearing
			// both together keeps it from being used.
			mSceneArea = null;
		}
	}

	/**
	 * 是否需要滑动处理
	 * 
	 * @param needSlideEvent
	 */
	public void setNeedSlideEvent(boolean needSlideEvent)
	{
		mNeedSlideEvent = needSlideEvent;
	}

	public boolean isStopable()
	{
		return mStopable;
	}

	@Override
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent)
	{
		// 不可点击或超出场景高度时不处理事件
		if (!mClickable || pSceneTouchEvent.getY() > SCENE_HEIGHT)
		{
			return false;
		}

		// super dispatches to registered touch areas, such as buttons and addTouchArea rectangles,
		// and to any child scene.
		boolean result = super.onSceneTouchEvent(pSceneTouchEvent);

		// 事件已被处理则直接返回
		if (result)
		{
			return result;
		}

		float x = pSceneTouchEvent.getX(),
				y = pSceneTouchEvent.getY();
		
		/** 点击事件 */
		if (mNeedClickEvent)
		{
			if (pSceneTouchEvent.isActionDown() && mSceneArea.contains(x, y))
			{
				// 记录点击坐标
				mDownX = pSceneTouchEvent.getX();
				mDownY = pSceneTouchEvent.getY();
				mState = STATE_PRESSED;
			}
			else if (pSceneTouchEvent.isActionCancel()
					|| (!mSceneArea.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())))
			{
				mState = STATE_NORMAL;
			}
			else if (pSceneTouchEvent.isActionUp())
			{
				if (mState == STATE_PRESSED)
				{
					mState = STATE_NORMAL;
					// 判断是不是点击，移动的距离非常小则为点击
					if (isClickEvent(x, y) && mSceneArea.contains(x, y))
					{
						// 点击事件
						onSceneClick(x, y);
						// Returning here skips the slide branch for this event; the reset also
						// clears mCanSlide, so a later up without a new down is not read as a
						// slide.
						resetTouchEventFlag();
						return true;
					}
					
				}

			}
		}

		/** 滑动事件 */
		if (mNeedSlideEvent)
		{
			if (pSceneTouchEvent.isActionDown())
			{
				// 当按下时，设定为可滑动
				mCanSlide = true;
				mDownX = x;
				mDownY = y;
			}
			else if (pSceneTouchEvent.isActionMove())
			{
				// 不作处理
			}
			else if (pSceneTouchEvent.isActionUp())
			{
				// An up with no down since the last reset, or after an unrecognised action, is
				// ignored.
				if (!mCanSlide)
				{
					resetTouchEventFlag();
					return result;
				}
				
				//如果移动位移非常小，则不当成滑动
				if (Math.abs(x-mDownX) < OFFSET_CLICK && Math.abs(y-mDownY) < OFFSET_CLICK)
				{
					return result;
				}

				// 先检查向下滑动
				if (Math.abs(x - mDownX) < OFFSET_SLIDE + 10
						&& (y - mDownY) > OFFSET_SLIDE)
				{
					onSceneSlideBack();
					resetTouchEventFlag();
					return true;
				}
				else if (Math.abs(y - mDownY) < OFFSET_SLIDE + 10 && y < WALL_HEIGHT)
				{
					if ((x - mDownX) > OFFSET_SLIDE)
					{
						onSceneSlideToLeft();
						resetTouchEventFlag();
						return true;
					}
					else if ((x - mDownX) < -OFFSET_SLIDE)
					{
						onSceneSlideToRight();
						resetTouchEventFlag();
						return true;
					}
					else
					{
						return result;
					}
				}
			}
			else
			{
				// Any other action, such as a cancel, clears mCanSlide so that the following up
				// cannot become a slide.
				Debug.e("MainScene onSceneTouchEvent : event action is else !");
				mCanSlide = false;
			}
		}

		// Reached only when nothing handled the event, so this is super's result.
		return result;
	}

	/**
	 * 加载Scene
	 */
	protected void onLoadScene()
	{
		// 更新UI或者刷新
		update();
	}

	/**
	 * 加载Scene，会调用update方法刷新View
	 */
	public void loadScene()
	{
		onLoadScene();
	}

	/**
	 * 添加需要自动销毁的资源
	 * 
	 * @param obj
	 *            resource
	 */
	public void addUnloadObject(Object obj)
	{
		// prepareSound can add null here when loading fails; onUnloadResources skips null entries.
		mUnloadObjects.add(obj);
	}

	/**
	 * onUnloadResources
	 */
	protected void onUnloadResources()
	{
		// Releases entries in insertion order by type: texture packs and textures are unloaded,
		// entities are disposed and then detached, and sounds are released. Other types are
		// ignored. An exception ends the loop early, but finally still empties the list.
		try
		{
			for (Object obj : mUnloadObjects)
			{
				if (obj == null)
					continue;
				if (obj instanceof TexturePack)
				{
					TexturePack tp = (TexturePack) obj;
					tp.unloadTexture();
				}
				else if (obj instanceof ITexture)
				{
					ITexture texture = (ITexture) obj;
					texture.unload();
				}
				else if (obj instanceof IEntity)
				{
					IEntity entity = (IEntity) obj;
					entity.dispose();
					entity.detachSelf();
				}
				else if (obj instanceof KSound)
				{
					// 声音
					((KSound) obj).release();
				}
			}
		}
		catch (Exception e)
		{
			Debug.e("Error in unLoadResources : don't worry ,you can ignore this");
		}
		finally
		{
			// 解除所有引用
			mUnloadObjects.clear();
		}
	}

	/**
	 * 卸载Scene
	 */
	protected void onUnloadScene()
	{
		// Disposes only when moveBack has run since the last start.
		if (mIsDisposeable && !isDisposed())
			dispose();
		detachChildren();
		clearChildScene();
		// 清除所有实体修改器
		clearEntityModifiers();
		// 清除所有触摸区域
		clearTouchAreas();
		// 清除所有事件处理器
		clearUpdateHandlers();

		// Removes this scene from its parent last, after its own children, child scene, modifiers,
		// touch areas and handlers are cleared.
		detachSelf();
	}

	/**
	 * 重新显示，和Android生命周期的resume/start类似，即Activity又重新显示出来，可被重写。
	 */
	public void update()
	{
		// 清除Touch事件
		clearTouchAreas();
		// Touch areas, children and click handling are wiped before onUpdate. Subclasses must
		// recreate them there on every update, so the children registered for unload are disposed
		// and dropped from the list here.
		for (int i = 0; i < getChildCount(); i++)
			if (mUnloadObjects.remove(getChildByIndex(i)))
				getChildByIndex(i).dispose();
		detachChildren();
		setNeedClickEvent(false);
		onUpdate();
	}

	/**
	 * 与update配合使用，作为update的补充
	 */
	protected void onUpdate()
	{
	}

	/**
	 * 加载所有资源
	 */
	public void loadResources()
	{
		// The latch is counted down only after onLoadResources returns; if it throws, the count
		// stays at 1 and start keeps waiting.
		onLoadResources();
		mLatch.countDown();
	}

	protected abstract void onLoadResources();

	/**
	 * 启动Scene
	 */
	public void start()
	{
		// 等待资源加载完成后再加载Scene
		try
		{
			// Only logs; the await below still blocks until loadResources runs.
			if (mLatch.getCount() != 0)
				Debug.e("GameScene.start() is waiting loadResources() !");
			mLatch.await();
			mLatch = new CountDownLatch(1);
			mIsDisposeable = false;
			onLoadScene();
		}
		catch (InterruptedException e)
		{
			Debug.e("GameScene.start() is waiting loadResources() !");
			e.printStackTrace();
		}
		// Set even when the wait was interrupted and onLoadScene did not run.
		mStopable = true;
	}

	/**
	 * 停止Scene并卸载资源
	 */
	public void stop()
	{
		// Only logs; stop still unloads and tears down.
		if (!mStopable)
			Debug.e("GameScene.stop() can't perform !");

		// Registered resources are released before the scene detaches its children and itself.
		onUnloadResources();
		onUnloadScene();
		mStopable = false;
	}

	protected void onMoveBack()
	{
	}

	public void moveBack()
	{
		onMoveBack();
		// Makes the next stop call dispose on this scene.
		mIsDisposeable = true;
	}

	public void setType(int type)
	{
		mSceneType = type;
	}

	public GameScene setBackScene(GameScene back)
	{
		mSceneBack = back;
		return this;
	}

	public GameScene getBackScene()
	{
		return mSceneBack;
	}

	public boolean isToolScene()
	{
		return mSceneType == SCENE_TYPE_TOOL;
	}

	public boolean isBigScene()
	{
		return mSceneType == SCENE_TYPE_WALL;
	}

	public boolean isSmallScene()
	{
		return mSceneType == SCENE_TYPE_DEFAULT;
	}

	public void toFront()
	{
		mActivity.getMainScene().setCurrentScene(this);
	}

	public KSound prepareSound(String name)
	{
		return prepareSound(name, true);
	}

	public KSound prepareSound(String name, boolean isAutoUnload)
	{
		KSound sound = null;
		try
		{
			// A name with a dot is used as given; otherwise the suffix is appended, so "door"
			// loads "door.wav".
			if (name.contains("."))
			{
				sound = new KSound(mActivity.getEngine().getSoundManager(), mActivity, name);
			}
			else
			{
				sound = new KSound(mActivity.getEngine().getSoundManager(), mActivity, name + SOUND_SUFFIX);
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		if (isAutoUnload)
		{
			addUnloadObject(sound);
		}
		return sound;
	}

	/**
	 * 为当前Scene增加或移除一层半透明黑色遮盖，遮盖时不可点击
	 * 
	 * @param isOpen
	 */
	public void setWallMask(boolean isOpen)
	{
		// Each call with true builds and attaches a new mask; the mask is not registered for
		// unload and is disposed only by a call with false.
		if (isOpen)
		{
			setClickable(false);
			// Covers only the wall area, not the strip from 322 to 430, but touches are blocked
			// anyway because clickable is turned off.
			mWallMask = new Rectangle(0, 0, WALL_WIDTH, WALL_HEIGHT,
					mActivity.getVertexBufferObjectManager());
			mWallMask.setColor(Color.BLACK);
			mWallMask.setAlpha(0.7058824f);
			attachChild(mWallMask);
		}
		else
		{
			setClickable(true);
			if (mWallMask != null)
			{
				mWallMask.dispose();
				mWallMask.detachSelf();
				mWallMask = null;
			}
		}
	}

	/**
	 * 判断是否是点击事件（即点击无移动）
	 * 
	 * @param x
	 * @param y
	 * @return
	 */
	public boolean isClickEvent(float x, float y)
	{
		// Compares against the last down position with a strict limit: a move of exactly 50 on
		// either axis is not a click.
		if (Math.abs(x - mDownX) < OFFSET_CLICK
				&& Math.abs(y - mDownY) < OFFSET_CLICK)
		{
			return true;
		}
		return false;
	}

	/**
	 * 创建Sprite并自动加入到autoUnloadObjects
	 * 
	 * @param library
	 *            资源库
	 * @param source
	 *            资源名
	 * @return Sprite实体
	 */
	public KSprite addSprite(TexturePackTextureRegionLibrary library, String source)
	{
		// Places the sprite at the region's source coordinates in the texture pack and looks the
		// region up by name.
		return addSprite(library.get(source).getSourceX(), library.get(source)
				.getSourceY(), library, source);
	}

	/**
	 * 创建UnloadSprite并自动加入到autoUnloadObjects
	 * 
	 * @param pX
	 * @param pY
	 * @param library
	 * @param source
	 * @return
	 */
	public KSprite addSprite(float pX, float pY, TexturePackTextureRegionLibrary library,
			String source)
	{
		KSprite sprite = new KSprite(pX, pY, library.get(source),
				mActivity.getVertexBufferObjectManager());
		// Registering lets update and stop dispose of it with the other loaded objects.
		addUnloadObject(sprite);
		attachChild(sprite);
		return sprite;
	}

	/**
	 * 方便一些图，设置区域相同时便于从素材图中查找
	 * 
	 * @param library
	 * @param textureid
	 * @return
	 */
	public KSprite addSprite(TexturePackTextureRegionLibrary library, int textureid)
	{
		return addSprite(library.get(textureid).getSourceX(), library
				.get(textureid).getSourceY(), library, textureid, textureid);
	}

	/**
	 * 方便一些图，设置区域相同时便于从素材图中查找 ,添加attach选项，便于一些只是要getSprite需求的时候，不attach
	 * 
	 * @param library
	 * @param textureid
	 * @param attach
	 * @return
	 */
	public KSprite addSprite(TexturePackTextureRegionLibrary library, int textureid,
			boolean attach)
	{
		// With attach false, the sprite is still registered for unload but is not added as a
		// child.
		return addSprite(library.get(textureid).getSourceX(), library
				.get(textureid).getSourceY(), library, textureid, textureid, attach);
	}

	/**
	 * 方便一些，设置Tag时，取图方便，因为Tag不是固定值
	 * 
	 * @param library
	 * @param textureid
	 * @param tag
	 * @return
	 */
	public KSprite addSprite(TexturePackTextureRegionLibrary library, int textureid, int tag)
	{
		return addSprite(library.get(textureid).getSourceX(), library
				.get(textureid).getSourceY(), library, textureid, tag);
	}

	/**
	 * 创建UnloadSprite并自动加入到autoUnloadObjects，tag与textureid相同
	 * 
	 * @param pX
	 * @param pY
	 * @param library
	 * @param textureid
	 * @return
	 */
	public KSprite addSprite(float pX, float pY, TexturePackTextureRegionLibrary library,
			int textureid)
	{
		return addSprite(pX, pY, library, textureid, textureid);
	}

	/**
	 * 创建UnloadSprite并自动加入到autoUnloadObjects
	 * 
	 * @param pX
	 * @param pY
	 * @param library
	 * @param textureid
	 * @param tag
	 * @return
	 */
	public KSprite addSprite(float pX, float pY, TexturePackTextureRegionLibrary library,
			int textureid, int tag)
	{
		KSprite sprite = new KSprite(pX, pY, library.get(textureid),
				mActivity.getVertexBufferObjectManager());
		// The tag lets getSprite find this child again later.
		sprite.setTag(tag);
		addUnloadObject(sprite);
		attachChild(sprite);
		return sprite;
	}

	/**
	 * 创建UnloadSprite并自动加入到autoUnloadObjects
	 * 
	 * @param pX
	 * @param pY
	 * @param library
	 * @param textureid
	 * @param tag
	 * @param attach 是否attach
	 * @return
	 */
	public KSprite addSprite(float pX, float pY, TexturePackTextureRegionLibrary library,
			int textureid, int tag, boolean attach)
	{
		KSprite sprite = new KSprite(pX, pY, library.get(textureid),
				mActivity.getVertexBufferObjectManager());
		sprite.setTag(tag);
		addUnloadObject(sprite);
		if (attach)
		{
			attachChild(sprite);
		}
		return sprite;
	}

	/**
	 * 获取Sprite，不存在则创建，tag自动设置为与textureid相同
	 * @param library
	 * @param textureid 方便取图
	 * @return
	 */
	public KSprite getSprite(TexturePackTextureRegionLibrary library, int textureid)
	{
		return getSprite(library, textureid, textureid);
	}

	/**
	 * 按tag获取Sprite，不存在则用textureid创建并设置该tag
	 * @param library
	 * @param textureid 方便取图
	 * @param tag 用于查找的tag
	 * @return
	 */
	public KSprite getSprite(TexturePackTextureRegionLibrary library, int textureid, int tag)
	{
		// Looks up a child by tag and casts it to KSprite; if none exists, it creates one through
		// addSprite, which attaches it so the next call finds it.
		KSprite sprite = (KSprite) getChildByTag(tag);
		if (sprite == null)
		{
			sprite = addSprite(library, textureid, tag);
		}
		return sprite;
	}

	/**
	 * 创建ButtonSprite并自动加入到autoUnloadObjects
	 * 
	 * @param pX
	 * @param pY
	 * @param pLibrary
	 * @param pNormalId
	 * @param pPressedId
	 * @return
	 */
	public ButtonSprite addButtonSprite(float pX, float pY, TexturePackTextureRegionLibrary pLibrary,
			int pNormalId, int pPressedId)
	{
		// The tag defaults to the normal-state texture id.
		return addButtonSprite(pX, pY, pLibrary, pNormalId, pPressedId, pNormalId);
	}

	/**
	 * 创建ButtonSprite并自动加入到autoUnloadObjects
	 * 
	 * @param pX
	 * @param pY
	 * @param pLibrary
	 * @param pNormalId
	 * @param pPressedId
	 * @param pTag
	 * @return
	 */
	public ButtonSprite addButtonSprite(float pX, float pY, TexturePackTextureRegionLibrary pLibrary,
			int pNormalId, int pPressedId, int pTag)
	{
		ButtonSprite sprite = new ButtonSprite(pX, pY, pLibrary.get(pNormalId),
				pLibrary.get(pPressedId), mActivity.getVertexBufferObjectManager());
		sprite.setTag(pTag);
		addUnloadObject(sprite);
		attachChild(sprite);
		// Registered so that super.onSceneTouchEvent delivers presses to the button; update clears
		// this registration.
		registerTouchArea(sprite);
		return sprite;
	}

	/**
	 * 使任务工作在UpdateThread中无延迟
	 * 
	 * @param runnable
	 */
	public void runOnUpdateThreadDelayed(Runnable runnable)
	{
		runOnUpdateThreadDelayed(runnable, 0);
	}

	/**
	 * 将要运行在UpdateThread的方法延迟一段时间
	 * 
	 * @param pRunnable
	 * @param pDelay
	 */
	public void runOnUpdateThreadDelayed(final Runnable pRunnable, final long pDelay)
	{
		// The sleep runs on a newly started thread, not the update thread, and the runnable is
		// posted only afterwards.
		final Runnable delay = new Runnable()
		{
			@Override
			public void run()
			{
				if (pDelay > 0)
				{
					try
					{
						Thread.sleep(pDelay);
					}
					catch (InterruptedException e)
					{
						e.printStackTrace();
					}
				}
				mActivity.runOnUpdateThread(pRunnable);
			}
		};
		new Thread(delay).start();
	}

	/**
	 * @param actions
	 */
	public void runActionSequence(Action... actions)
	{
		new ActionSequence(mActivity, actions).run();
	}

	// ========================================================================
	// 后台任务
	// ========================================================================
	protected void runOnBackgroundThread(final Runnable pBgThread)
	{
		runOnBackgroundThread(pBgThread, 0L);
	}

	protected void runOnBackgroundThread(final Runnable pBgThread, final long pDelay)
	{
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				if (pDelay > 0)
				{
					try
					{
						Thread.sleep(pDelay);
					}
					catch (InterruptedException e)
					{
						e.printStackTrace();
					}
				}
				pBgThread.run();
			}
		}).start();
	}

	/**
	 * 运行在后台的异步任务
	 */
	public void runAsyncUpdateTask(final Runnable pBgThread, final Runnable pUiThread)
	{
		// pBgThread runs on a new thread; when it returns, pUiThread is posted to the update
		// thread through a second new thread with no delay.
		runOnBackgroundThread(new Runnable()
		{
			@Override
			public void run()
			{
				pBgThread.run();
				// 任务结束后在UpdateThread运行回调
				runOnUpdateThreadDelayed(pUiThread);
			}
		});
	}

	/**
	 * Clears both the slide permission and the click press so that stale state cannot trigger the
	 * next up.
	 */
	private void resetTouchEventFlag()
	{
		mCanSlide = false;
		mState = STATE_NORMAL;
	}

	protected void onSceneClick(float x, float y)
	{
	}

	protected void onSceneSlideToLeft()
	{
	}

	protected void onSceneSlideBack()
	{
	}

	protected void onSceneSlideToRight()
	{
	}

	/**
	 * addTouchArea
	 * @param left x left
	 * @param top y top
	 * @param right x right
	 * @param bottom y bottom
	 */
	protected void addTouchArea(int left, int top , int right, int bottom, PolygonTouchArea.OnClickListener listener, int tag)
	{
		// Coordinates are edges (left, top, right, bottom) rather than a size; the rectangle is
		// registered so super dispatches touches to its listener, and update clears it.
		RectangleTouchArea rect = new RectangleTouchArea(left, top, right, bottom);
		rect.setTag(tag);
		rect.setOnClickListener(listener);
		registerTouchArea(rect);
	}
}
