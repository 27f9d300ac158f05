package com.fenvarix.JonathanKaneSalonSpa.constants;

/**
 * One module of the salon (a specials or events list), as the server names it.
 */
public class ModuleModel {
	int module_id;
	String module_name;

	public ModuleModel(int module_id, String module_name) {
		this.module_id = module_id;
		this.module_name = module_name;
	}

	public int getModule_id() {
		return module_id;
	}

	public String getModule_name() {
		return module_name;
	}
}
