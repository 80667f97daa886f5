/*
 * Draws a 40-pixel water tile that scrolls sideways by cutting the texture at a moving seam and
 * drawing the two pieces in swapped order; isWater tells whether a tile id is one of the two water
 * ids.
 */
package com.welladex.myworld;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class WaterTile extends Actor
{
    static final int water = 17;//水
    static final int water_static = 18;//静态水

    /**
     * The seam offset in pixels; it stays in the range 0 to 39.
     */
    int distance = 0;

    float mWidth = 40;

    /**
     * Number of act calls for each one-pixel step, so the speed depends on frame count rather than
     * on delta.
     */
    int RATE = 3;
    int rate = RATE;

    TextureRegion water1 = new TextureRegion();
    TextureRegion water2 = new TextureRegion();

    public WaterTile(int x, int y)
    {
        setPosition(x, y);

        updateRegion();
    }

    @Override
    public void act(float delta)
    {
        super.act(delta);

        if (--rate == 0)
        {
            rate = RATE;

            distance++;

            // Wrapping at 40 means one full scroll cycle takes 40 × 3 = 120 act calls.
            if (distance == 40)
                distance = 0;
        }

        updateRegion();
    }

    public void updateRegion()
    {
        // With distance 10, water1 is texture x 0–30 drawn 10 pixels to the right, and water2 is
        // texture x 30–40 drawn at the left edge, which together fill the 40-pixel tile.
        water1.setRegion(Assets.water[0], 0, 0, 40 - distance, 40);
        water2.setRegion(Assets.water[0], 40 - distance, 0, distance, 40);
    }

    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        super.draw( batch, parentAlpha);

        batch.draw(water1, getX() + distance, getY());
        batch.draw(water2, getX(), getY());
    }

    public static boolean isWater(int id)
    {
        if (id == water || id == water_static)
            return true;

        return false;
    }
}
