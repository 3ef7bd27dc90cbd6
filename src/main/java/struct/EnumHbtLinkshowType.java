/*
 * Three display modes for the link lists; each predicate below is true for one constant only, so
 * isShowOnlyLocal is false in the combined mode.
 */
package struct;

public enum EnumHbtLinkshowType {
	showType_local,						/* 只显示本地连接列表 */
	showType_remote,					/* 只显示远程连接列表 */
	
	showType_localAndRemote,			/* 显示本地、远程连接列表 */
	;

 	public boolean isShowOnlyLocal() {
		return this == showType_local;
	}

 	public boolean isShowOnlyRemote() {
		return this == showType_remote;
	}

	public boolean isShowAll() {
		return this == showType_localAndRemote;
		
	}

	
}
