/*
 * Offers a singleton microphone and audio-playback interface whose methods all do nothing. The
 * flag getters return false, and micVolume, getVolume, getEcho and trackGetAvail return 0. Callers
 * reach the shared object through instance.
 */
package com.lanvotix.ktv.manager

import android.view.KeyEvent

class MaiKeFengManager{
    object Holder {
        val holder = MaiKeFengManager()
    }

    fun initMaiKeFeng(){
    }

    fun destroyMaiKeFeng(){
    }

    /**
     * Both flags are false, so no audio support is reported to callers.
     */
    val isSupportAudio: Boolean
        get() = false
    val isSupportAll: Boolean
        get() = false

    fun playAudioVideo(frequency: Int, data: ByteArray?, bufSize: Int) {
    }

    fun pausePlay() {
    }

    fun resumePlay() {
    }

    private fun trackCreate(sampleRate: Int, channel: Int, bufSize: Int) {
    }

    private fun trackGetAvail(): Int {
        return 0
    }

    private fun write(data: ByteArray?, size: Int) {
    }

    fun trackDestroy() {
    }

    fun exitPlayer() {
    }

    fun onCustomKeyDown(keyCode: Int, event: KeyEvent?) {
    }

    private fun setVolume(type: Int, value: Int) {
    }

    fun pause() {
    }

    fun enterPlayer() {
    }

    private fun resume() {
    }

    fun getVolume(type: Int): Int {
        return 0
    }

    fun getEcho(echo: Int): Int {
        return 0
    }

    fun setEcho(echo: Int) {
    }

    val micVolume: Int
        get() = 0

    private fun setMicVolume(volume: Int) {
    }

    companion object {
        /**
         * Holder.holder is created once, when Holder is first used, so every access returns the
         * same object.
         */
        val instance: MaiKeFengManager = Holder.holder
    }

    /**
     * 增加音量
     * */
    fun turnUpVideoVolume(isOriginSing: Boolean){

    }

    /**
     * 降低音量
     * */
    fun turnDownVideoVolume(isOriginSing: Boolean){

    }

    /**
     * 直接调整音量
     * */
    fun turnVideoVolume(isOriginSing:Boolean ,volume: Int){

    }

}
