// Stand-in for the Brightcove Player SDK's EventEmitter: the real SDK is served by no registry this project reaches;
// only the members the app calls (the app only hands a player view's emitter to a Catalog).
package com.brightcove.player.event;

public class EventEmitter {
}
