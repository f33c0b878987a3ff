/*
 * NexusCommonWalkCallBack sends its sensor read only when the action is GETTHERMAL.
 */
package alraTix;

/**
 * The operation a request belongs to, carried in CallbackContext.action.
 */
public enum Operation {
	CONNECT_CONNECT,
	CONNECT_GET_SYSTEM_INFO,
	GETTHERMAL,
	GETPOWER
}
