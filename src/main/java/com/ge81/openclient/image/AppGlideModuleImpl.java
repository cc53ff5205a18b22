package com.ge81.openclient.image;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide模块，由Glide注解处理器在本包生成GlideRequests
 */
@GlideModule
public final class AppGlideModuleImpl extends AppGlideModule {
}
