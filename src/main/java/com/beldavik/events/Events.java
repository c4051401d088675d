package com.beldavik.events;

import com.beldavik.model.data.layer.BranchBuildingLayer;

/**
 * Holder for event types. The nested classes are static, so they can be created without an Events
 * instance.
 */
public class Events {
    public static class BranchBuilding{
        /**
         * Payload is held as given and may be null.
         */
        private final BranchBuildingLayer branchBuilding;

        public BranchBuilding(BranchBuildingLayer branchBuilding){
            this.branchBuilding = branchBuilding;
        }

        public BranchBuildingLayer getBranchBuilding() {
            return branchBuilding;
        }

        /**
         * Switch and Load carry the same payload; only the subclass tells which happened.
         */
        public static class Switch extends BranchBuilding{
            public Switch(BranchBuildingLayer branchBuilding) {
                super(branchBuilding);
            }
        }

        public static class Load extends BranchBuilding{
            public Load(BranchBuildingLayer branchBuilding) {
                super(branchBuilding);
            }
        }
    }

    public static class Loading{
        /**
         * One class serves both states, so read isLoading() rather than relying on the class.
         */
        private final boolean isLoading;
        public Loading(boolean isLoading){
            this.isLoading  = isLoading;
        }

        public boolean isLoading() {
            return isLoading;
        }
    }

    public static class User{
        public static class Logut{
            //Do nothing... this is a notifier
        }

        public static class ResetLogin{
            //Do nothing... this is a notifier
        }

        public static class Change{
            /**
             * Fully qualified because the enclosing User class shadows the model User here.
             */
            private final com.beldavik.model.data.model.User user;
            public Change(com.beldavik.model.data.model.User user){
                this.user = user;
            }

            public com.beldavik.model.data.model.User getUser() {
                return user;
            }
        }
    }

    public static class Tos{
        public static class UserShouldSign{
            //Do nothing... this is a notifier
        }

        public static class UserAccept{
            //Do nothing... this is a notifier
        }

        public static class UserReject{
            //Do nothing... this is a notifier
        }
    }

    public static class TicketEvents{
        public static class Updated{
            //Do nothing... this is a notifier
        }
    }

    public static class Connection{
        public static class Lost{
            //Do nothing... this is a notifier
        }

        public static class Restored{
            //Do nothing... this is a notifier
        }
    }

    public static class AppConfig{
        public static class ColorChange{
            /**
             * Boxed, so null can be passed and is returned unchanged.
             */
            private Integer color;

            public ColorChange(Integer color){
                this.color = color;
            }

            public Integer getColor() {
                return color;
            }
        }
    }

    public static class TutorialFinish{
        //Do nothing... this is a notifier
    }

    public static class OnMaintenanceIssue{
        //Do nothing... this is a notifier
    }

    public static class OnHideKeyboard{
        //Do nothing... this is a notifier
    }
}
