/*
 * Puts handlers for login, forgotten password, password change and logout into backEnd.methods;
 * each finds a staff entry in the school's Staff array by contact or id and replies through
 * BackEnd.answer with status 1 or 0. Changes to a staff entry are made while holding the backEnd
 * lock. A login whose UUID differs from the stored one stamps LogoutDateTime first, and string()
 * reads missing or null fields as empty.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** Log in, forgotten and changed passwords, log out: checked against the school's staff. */
class Account {

    static void register(BackEnd backEnd) {
        backEnd.methods.put("PostLogin", request -> login(backEnd, request));
        backEnd.methods.put("PostForgetPassword", request -> {
            JsonObject staff = staffByContact(backEnd, string(request, "Contact"));
            return staff == null ? BackEnd.answer(0, "This mobile number is not registered.")
                    : BackEnd.answer(1, "Your password has been sent to " + staff.get("Emp_Contact").getAsString() + ".");
        });
        backEnd.methods.put("PostEmpChangePassword", request -> {
            JsonObject staff = staffById(backEnd, string(request, "Emp_ID"));
            if (staff == null || !staff.get("Password").getAsString().equals(string(request, "Emp_OldPassword"))) {
                return BackEnd.answer(0, "The old password is incorrect.");
            }
            String password = string(request, "Emp_NewPassword");
            synchronized (backEnd) {
                staff.addProperty("Password", password);
            }
            JsonObject row = new JsonObject();
            row.addProperty("Emp_Password", password);
            JsonArray result = new JsonArray();
            result.add(row);
            JsonObject answer = BackEnd.answer(1, "Your password has been changed.");
            answer.add("Result", result);
            return answer;
        });
        backEnd.methods.put("PostTeacherLogout", request -> {
            JsonObject staff = staffById(backEnd, string(request, "EmpID"));
            if (staff == null) return BackEnd.answer(0, "Unknown employee.");
            synchronized (backEnd) {
                // A device already replaced by a later login leaves that login's session alone.
                if (string(staff, "UUID").equals(string(request, "UUID"))) {
                    staff.remove("UUID");
                    staff.remove("MobileID");
                }
            }
            return BackEnd.answer(1, "Logged out.");
        });
    }

    /**
     * Checks number and password; a login from another device ends the session of the one before
     * (the next sync of that device carries the logout time).
     */
    private static JsonObject login(BackEnd backEnd, JsonObject request) {
        JsonObject staff = staffByContact(backEnd, string(request, "Contact"));
        if (staff == null || !staff.get("Password").getAsString().equals(string(request, "Password"))) {
            return BackEnd.answer(0, "Invalid mobile number or password.");
        }
        String uuid = string(request, "UUID");
        synchronized (backEnd) {
            if (staff.has("UUID") && !staff.get("UUID").getAsString().equals(uuid)) {
                staff.addProperty("LogoutDateTime", BackEnd.format(backEnd.tick(), "yyyy-MM-dd HH:mm:ss"));
            }
            staff.addProperty("UUID", uuid);
            staff.addProperty("MobileID", string(request, "MobileID"));
        }
        JsonObject result = new JsonObject();
        result.addProperty("EmpID", staff.get("Emp_ID").getAsInt());
        result.addProperty("Emp_RoleID", staff.get("Emp_RoleID").getAsInt());
        result.addProperty("EmpAssociated", staff.get("EmpAssociated").getAsInt());
        result.addProperty("StatusMsg", staff.get("StatusMsg").getAsString());
        result.addProperty("IsActive", staff.get("Emp_IsActive").getAsInt() == 1);
        result.addProperty("DatabaseID", backEnd.school.get("DatabaseID").getAsInt());
        JsonArray results = new JsonArray();
        results.add(result);
        JsonObject answer = BackEnd.answer(1, "");
        answer.add("Result", results);
        return answer;
    }

    static String string(JsonObject request, String key) {
        return request.has(key) && !request.get(key).isJsonNull() ? request.get(key).getAsString() : "";
    }

    static JsonObject staffByContact(BackEnd backEnd, String contact) {
        for (com.google.gson.JsonElement staff : backEnd.school.getAsJsonArray("Staff")) {
            if (staff.getAsJsonObject().get("Emp_Contact").getAsString().equals(contact)) return staff.getAsJsonObject();
        }
        return null;
    }

    static JsonObject staffById(BackEnd backEnd, String id) {
        for (com.google.gson.JsonElement staff : backEnd.school.getAsJsonArray("Staff")) {
            if (staff.getAsJsonObject().get("Emp_ID").getAsString().equals(id)) return staff.getAsJsonObject();
        }
        return null;
    }
}
