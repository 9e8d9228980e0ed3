/* Stand-in for AndEngine's TexturePacker extension, written from the project's calls. */
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import android.content.res.AssetManager;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.opengl.texture.TextureManager;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** Parses a TexturePacker XML file (a texture element naming its image, textureregion elements). */
public class TexturePackLoader {
	private final TextureManager mTextureManager;
	private final String mAssetBasePath;

	public TexturePackLoader(final TextureManager pTextureManager, final String pAssetBasePath) {
		mTextureManager = pTextureManager;
		mAssetBasePath = pAssetBasePath;
	}

	public TexturePack loadFromAsset(final AssetManager pAssetManager, final String pAssetPath) throws TexturePackParseException {
		try {
			final InputStream in = pAssetManager.open(mAssetBasePath + pAssetPath);
			final Element texture;
			try {
				texture = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
			} finally {
				in.close();
			}
			if (!"texture".equals(texture.getTagName()) || texture.getAttribute("file").length() == 0) {
				throw new IllegalArgumentException("no texture element with a file");
			}
			final TexturePack.AssetTexture image = new TexturePack.AssetTexture(mTextureManager, pAssetManager, mAssetBasePath + texture.getAttribute("file"));
			final TexturePackTextureRegionLibrary library = new TexturePackTextureRegionLibrary();
			final NodeList regions = texture.getElementsByTagName("textureregion");
			for (int i = 0; i < regions.getLength(); i++) {
				// Reads only position, size, id, src, srcx and srcy; rotation, trimming and source
				// size are dropped, which AndEngine's parser keeps in each region.
				final Element region = (Element) regions.item(i);
				library.put(new TexturePackerTextureRegion(image, number(region, "x"), number(region, "y"), number(region, "width"), number(region, "height"),
						number(region, "id"), region.getAttribute("src"), number(region, "srcx"), number(region, "srcy")));
			}
			return new TexturePack(image, library);
		} catch (final Exception e) {
			throw new TexturePackParseException("Could not parse " + mAssetBasePath + pAssetPath, e);
		}
	}

	private static int number(final Element pElement, final String pName) {
		return Integer.parseInt(pElement.getAttribute(pName));
	}
}
