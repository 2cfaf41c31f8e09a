package com.eltaria.callshow.bean

/**
 * 启动时分批初始化的 SDK 种类（见 SdkInitializer）
 */
enum class SdkType {
    Alive,
    Wake,
    Noya,
    Scene
}
