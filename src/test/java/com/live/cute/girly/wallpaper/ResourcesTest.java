package com.live.cute.girly.wallpaper;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.LayoutInflater;

import com.live.cute.girly.wallpaper.databinding.TabMainItemBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {
  @Test
  public void bindingInflatesWithPinnedIds() {
    TabMainItemBinding binding =
        TabMainItemBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()));
    assertEquals(0x7f08026d, binding.icon.getId());
    assertEquals(0x7f08026e, binding.label.getId());
  }
}
