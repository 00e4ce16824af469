package com.privibex.core

/**
 * 工具管理 (no members yet)
 */
abstract class ___YIMUtilsManager
